/*
 * Holds three nullable Integer offsets (start, end and a middle one), set once through the
 * constructor and only read afterwards; this code fixes no unit for them.
 */
package com.ralvadex.dm.lib.data.schedule;

public class ScheduleOffsets {

    private Integer startOffset;
    private Integer endOffset;
    private Integer midOffset;

    public ScheduleOffsets(Integer startOffset, Integer endOffset, Integer midOffset) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.midOffset = midOffset;
    }

    public Integer getEndOffset() {
        return endOffset;
    }

    public Integer getStartOffset() {
        return startOffset;
    }

    public Integer getMidOffset() {
        return midOffset;
    }
}
