/*
 * Holds a pair of int positions, first and last, with an immutable implementation; the selectors
 * and the range decoration read selected item positions through it.
 */
package com.ralvadex.dm.lib.commons.ui.calendar.vertical;

interface Bounds {

    class BoundsImpl implements Bounds {

        private final int first;
        private final int last;

        BoundsImpl(int first, int last) {
            this.first = first;
            this.last = last;
        }

        @Override
        public int getLast() {
            return last;
        }

        @Override
        public int getFirst() {
            return first;
        }
    }

    int getLast();

    int getFirst();
}
