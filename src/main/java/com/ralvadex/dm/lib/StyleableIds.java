/*
 * Defines fixed lookup tables for styled attributes. It has three parts: integer id arrays, bare
 * zero-based positions into those arrays, and per-view aliases that pair one array with the
 * positions of its named attributes. The class has no methods and keeps no state beyond these
 * static fields, all set in their declarations. Each alias names only fields declared above it,
 * and Java rejects a static initializer that refers by simple name to a field declared further
 * down, so the three blocks must stay in this order. For example, CalendarDecoration is
 * styleableArrayL3 and CalendarDecoration_dayBackground is 3, so the pair selects the id
 * 2130968592.
 */
package com.ralvadex.dm.lib;

/**
 * Attribute id arrays of the library's styleables and the indexes of
 * single attributes within those arrays.
 */
public final class StyleableIds {

	// Integer arrays
    public static final int[] styleableArrayLowerA = { 2130968670, 2130968671 };
    /**
     * Each array lists its ids in ascending numeric order. Every position constant further down is
     * just an offset into one of these arrays. Inserting or removing an id therefore moves every
     * later attribute to a new position, and every constant pointing past the change must be
     * updated with it.
     */
    public static final int[] styleableArrayD = { 2130968617 };
    /**
     * Holds five ids, read through the textStyle alias, whose names are not declared in position
     * order: size is 0, color 1, letter spacing 2, bold 3 and font 4.
     */
    public static final int[] styleableArrayF = { 16842901, 16842904, 16843027, 16843660, 16843692 };
    public static final int[] styleableArrayLowerL = { 2130968697, 2130968698, 2130968699, 2130968700 };
    public static final int[] styleableArrayLowerQ = { 2130968683, 2130968684, 2130968848, 2130969015, 2130969016, 2130969017, 2130969018, 2130969037, 2130969038, 2130969059, 2130969060, 2130969317, 2130969582, 2130969678, 2130969715, 2130969766, 2130969767 };
    public static final int[] styleableArrayUpperF = { 2130968756 };
    /**
     * Holds three ids, read through DashboardCarIndicatorView: margin at 0, position at 1 and text
     * at 2. An id added before 2130968860 would make the text index 2 land on what is then the
     * position attribute.
     */
    public static final int[] styleableArrayH = { 2130968860, 2130968861, 2130968862 };
    /**
     * Holds ten ids, read through styleableServiceDetails, whose eight named indexes fill
     * positions 0 to 7. Positions 8 and 9, holding 2130968871 and 2130968872, have no named index
     * in this class.
     */
    public static final int[] styleableArrayL = { 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872 };
    public static final int[] styleableArrayU = { 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928 };
    public static final int[] styleableArrayLowerB0 = { 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950 };
    public static final int[] styleableArrayLowerM0 = { 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977 };
    /**
     * Holds thirteen ids, read through horizontalDayPicker, with named indexes 0, 1 and 3 to 12.
     * Position 2, holding 2130968578, has no name, and the highest index, 12, is the last slot.
     */
    public static final int[] styleableArrayLowerT0 = { 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588 };
    public static final int[] styleableArrayG0 = { 2130969042, 2130969043, 2130969044 };
    /**
     * Holds ten ids, read through keyboardButtonView, with named indexes 0 to 3 and then 5. The
     * text attribute is therefore 2130969198, and position 4 is skipped.
     */
    public static final int[] styleableArrayK0 = { 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202 };
    public static final int[] styleableArrayQ0 = { 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209 };
    public static final int[] styleableArrayX0 = { 2130969186, 2130969187 };
    /**
     * Holds four ids, read through MarkedTextInputLayout, and the last one does not follow on from
     * the others: position 3 holds 2130969203, not 2130969193. A position can never be found by
     * subtracting the first id from an id.
     */
    public static final int[] styleableArrayLowerA1 = { 2130969190, 2130969191, 2130969192, 2130969203 };
    /**
     * Holds twenty-one ids, and its last position, 20, equals attrIdLowerX1. Apart from the 28-id
     * styleableArrayL3, no other array here is long enough for that index.
     */
    public static final int[] styleableArrayLowerF1 = { 16842970, 16843074, 16843075, 16843631, 2130968906, 2130969352, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969474, 2130969475, 2130969476, 2130969578, 2130969681, 2130969682, 2130969686, 2130969687, 2130969734 };
    public static final int[] styleableArrayLowerY1 = { 2130968748, 2130969055, 2130969446, 2130969537 };
    public static final int[] styleableArrayD1 = { 2130969450 };
    public static final int[] styleableArrayF1 = { 2130969451, 2130969452 };
    public static final int[] styleableArrayI1 = { 2130969555, 2130969556, 2130969557, 2130969558, 2130969559 };
    public static final int[] styleableArrayO1 = { 2130969465, 2130969466 };
    public static final int[] styleableArrayR1 = { 2130969477, 2130969478, 2130969479 };
    public static final int[] styleableArrayV1 = { 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614 };
    /**
     * Holds eight ids, read through styleableServiceInfo. Its info indexes repeat the attribute
     * names and positions 0 to 7 of the attr indexes used with styleableArrayL, so attrHint and
     * infoHint are both 1 even though they select from different arrays.
     */
    public static final int[] styleableArrayLowerP2 = { 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491, 2130969492 };
    public static final int[] styleableArrayLowerY2 = { 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531 };
    public static final int[] styleableArrayH2 = { 2130969565, 2130969566, 2130969567 };
    public static final int[] styleableArrayL2 = { 2130968929, 2130968930, 2130968931, 2130968932, 2130968933 };
    public static final int[] styleableArrayR2 = { 2130969533, 2130969534 };
    public static final int[] styleableArrayU2 = { 2130969561, 2130969562, 2130969563, 2130969564 };
    public static final int[] styleableArrayZ2 = { 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509 };
    /**
     * Holds a single id, so 0 is the only position in range, and currencyEditTextColor uses
     * exactly that.
     */
    public static final int[] styleableArrayLowerH3 = { 16843173 };
    public static final int[] styleableArrayLowerJ3 = { 2130969570 };
    public static final int[] styleableArrayLowerL3 = { 2130969560 };
    public static final int[] styleableArrayLowerN3 = { 2130968835, 2130969484, 2130969579, 2130969580 };
    public static final int[] styleableArrayLowerS3 = { 2130968713, 2130968790, 2130968904, 2130969164, 2130969460, 2130969520, 2130969714 };
    public static final int[] styleableArrayA3 = { 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473 };
    public static final int[] styleableArrayG3 = { 2130969165 };
    public static final int[] styleableArrayI3 = { 2130969770, 2130969771 };
    /**
     * Holds twenty-eight ids, positions 0 to 27, the longest array here, read through
     * CalendarDecoration. Its highest named index, 25, selects 2130968614, and positions 26 and 27
     * have no name.
     */
    public static final int[] styleableArrayL3 = { 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616 };
    public static final int[] styleableArrayLowerB4 = { 2130969775, 2130969776, 2130969777, 2130969778 };
    public static final int[] styleableArrayLowerE4 = { 2130969785, 2130969786, 2130969787, 2130969788 };
    
    // Attribute indexes within the arrays above
    
    public static final int attrIdA = 9;
    /**
     * Every constant in this block is a zero-based position, not an attribute id, and nothing in
     * it ties it to one array; only the aliases in the last block make that pairing. The same
     * number appears under many names. Here 7 becomes horizontalDayPickerSelectedColor in a 13-id
     * array, while attrIdO3, also 7, selects a different attribute of the 28-id CalendarDecoration
     * array.
     */
    public static final int attrIdA0 = 7;
    public static final int attrIdA1 = 1;
    public static final int attrIdA2 = 1;
    public static final int attrIdB = 10;
    public static final int attrIdB0 = 8;
    public static final int attrIdB1 = 2;
    public static final int attrIdB2 = 2;
    public static final int attrIdB3 = 0;
    public static final int attrIdC = 11;
    public static final int attrIdC0 = 9;
    public static final int attrIdC1 = 3;
    public static final int attrIdC2 = 3;
    public static final int attrIdC3 = 2;
    public static final int attrIdD = 12;
    public static final int attrIdD0 = 10;
    public static final int attrIdD2 = 4;
    public static final int attrIdD3 = 3;
    public static final int attrIdE = 14;
    public static final int attrIdE0 = 11;
    public static final int attrIdE1 = 0;
    public static final int attrIdE2 = 5;
    public static final int attrIdE3 = 4;
    public static final int attrIdF0 = 12;
    public static final int attrIdF2 = 6;
    public static final int attrIdF3 = 5;
    public static final int attrIdG = 0;
    public static final int attrIdG1 = 0;
    public static final int attrIdG2 = 7;
    public static final int attrIdH0 = 0;
    public static final int attrIdH1 = 1;
    public static final int attrIdH3 = 0;
    public static final int attrIdI = 0;
    public static final int attrIdI0 = 1;
    public static final int attrIdI2 = 0;
    public static final int attrIdJ = 1;
    public static final int attrIdJ0 = 2;
    public static final int attrIdJ1 = 0;
    public static final int attrIdJ2 = 1;
    public static final int attrIdJ3 = 0;
    public static final int attrIdK = 2;
    public static final int attrIdK1 = 1;
    public static final int attrIdK2 = 2;
    public static final int attrIdK3 = 1;
    public static final int attrIdL0 = 0;
    public static final int attrIdL1 = 2;
    public static final int attrIdM = 0;
    public static final int attrIdM0 = 1;
    public static final int attrIdM1 = 3;
    public static final int attrIdM2 = 0;
    public static final int attrIdM3 = 3;
    public static final int attrIdN = 1;
    public static final int attrIdN0 = 2;
    public static final int attrIdN1 = 4;
    public static final int attrIdN2 = 1;
    public static final int attrIdN3 = 5;
    public static final int attrIdO = 2;
    public static final int attrIdO0 = 3;
    public static final int attrIdO2 = 2;
    public static final int attrIdO3 = 7;
    public static final int attrIdP = 3;
    public static final int attrIdP0 = 5;
    public static final int attrIdP1 = 0;
    public static final int attrIdP2 = 3;
    public static final int attrIdP3 = 8;
    public static final int attrIdQ = 4;
    public static final int attrIdQ1 = 1;
    public static final int attrIdQ2 = 4;
    public static final int attrIdQ3 = 10;
    public static final int attrIdR = 5;
    public static final int attrIdR0 = 0;
    public static final int attrIdR3 = 11;
    public static final int attrIdS = 6;
    public static final int attrIdS0 = 1;
    public static final int attrIdS1 = 0;
    public static final int attrIdS2 = 0;
    public static final int attrIdS3 = 12;
    public static final int attrIdT = 7;
    public static final int attrIdT0 = 2;
    public static final int attrIdT1 = 1;
    public static final int attrIdT2 = 1;
    public static final int attrIdT3 = 13;
    public static final int attrIdU0 = 3;
    public static final int attrIdU1 = 2;
    public static final int attrIdU3 = 15;
    public static final int attrIdV = 0;
    public static final int attrIdV0 = 4;
    public static final int attrIdV2 = 0;
    public static final int attrIdV3 = 17;
    public static final int attrIdW = 1;
    public static final int attrIdW0 = 5;
    public static final int attrIdW1 = 0;
    public static final int attrIdW2 = 1;
    public static final int attrIdW3 = 19;
    public static final int attrIdX = 2;
    public static final int attrIdX1 = 1;
    public static final int attrIdX2 = 2;
    public static final int attrIdX3 = 20;
    public static final int attrIdY = 3;
    public static final int attrIdY0 = 0;
    public static final int attrIdY1 = 2;
    public static final int attrIdY2 = 3;
    public static final int attrIdY3 = 22;
    public static final int attrIdZ = 4;
    public static final int attrIdZ0 = 1;
    public static final int attrIdZ1 = 3;
    public static final int attrIdZ3 = 24;
    public static final int attrIdLowerA0 = 5;
    public static final int attrIdLowerA2 = 4;
    public static final int attrIdLowerA3 = 0;
    /**
     * The largest position in this block. Only styleableArrayL3, with 28 ids, is long enough for
     * it, and CalendarDecoration_weekdayColor pairs it with exactly that array.
     */
    public static final int attrIdLowerA4 = 25;
    public static final int attrIdLowerB = 0;
    public static final int attrIdLowerB1 = 0;
    public static final int attrIdLowerB2 = 5;
    public static final int attrIdLowerB3 = 1;
    public static final int attrIdLowerC = 1;
    public static final int attrIdLowerC0 = 0;
    public static final int attrIdLowerC1 = 1;
    public static final int attrIdLowerC2 = 6;
    public static final int attrIdLowerC3 = 2;
    public static final int attrIdLowerC4 = 1;
    public static final int attrIdLowerD0 = 1;
    public static final int attrIdLowerD1 = 2;
    public static final int attrIdLowerD2 = 7;
    public static final int attrIdLowerD3 = 3;
    public static final int attrIdLowerD4 = 3;
    public static final int attrIdLowerE = 0;
    public static final int attrIdLowerE0 = 2;
    public static final int attrIdLowerE1 = 3;
    public static final int attrIdLowerE2 = 8;
    public static final int attrIdLowerE3 = 4;
    public static final int attrIdLowerF0 = 3;
    public static final int attrIdLowerF2 = 9;
    public static final int attrIdLowerF3 = 5;
    public static final int attrIdLowerF4 = 0;
    public static final int attrIdLowerG = 0;
    public static final int attrIdLowerG0 = 4;
    public static final int attrIdLowerG1 = 1;
    public static final int attrIdLowerG2 = 10;
    public static final int attrIdLowerG3 = 6;
    public static final int attrIdLowerG4 = 1;
    public static final int attrIdLowerH = 1;
    public static final int attrIdLowerH0 = 5;
    public static final int attrIdLowerH1 = 2;
    public static final int attrIdLowerH2 = 11;
    public static final int attrIdLowerH4 = 2;
    public static final int attrIdLowerI = 2;
    public static final int attrIdLowerI0 = 6;
    public static final int attrIdLowerI1 = 3;
    public static final int attrIdLowerI2 = 12;
    public static final int attrIdLowerI3 = 0;
    public static final int attrIdLowerI4 = 3;
    public static final int attrIdLowerJ = 3;
    public static final int attrIdLowerJ0 = 7;
    public static final int attrIdLowerJ1 = 4;
    public static final int attrIdLowerJ2 = 13;
    public static final int attrIdLowerK = 4;
    public static final int attrIdLowerK0 = 8;
    public static final int attrIdLowerK1 = 5;
    public static final int attrIdLowerK2 = 14;
    public static final int attrIdLowerK3 = 0;
    public static final int attrIdLowerL0 = 9;
    public static final int attrIdLowerL1 = 6;
    public static final int attrIdLowerL2 = 15;
    public static final int attrIdLowerM = 0;
    public static final int attrIdLowerM1 = 7;
    public static final int attrIdLowerM2 = 16;
    public static final int attrIdLowerM3 = 0;
    public static final int attrIdLowerN = 1;
    public static final int attrIdLowerN0 = 0;
    public static final int attrIdLowerN1 = 8;
    public static final int attrIdLowerN2 = 17;
    public static final int attrIdLowerO = 2;
    public static final int attrIdLowerO0 = 1;
    public static final int attrIdLowerO1 = 9;
    public static final int attrIdLowerO2 = 18;
    public static final int attrIdLowerO3 = 0;
    public static final int attrIdLowerP = 3;
    public static final int attrIdLowerP0 = 2;
    public static final int attrIdLowerP1 = 10;
    public static final int attrIdLowerP3 = 1;
    public static final int attrIdLowerQ0 = 3;
    public static final int attrIdLowerQ1 = 11;
    public static final int attrIdLowerQ2 = 0;
    public static final int attrIdLowerQ3 = 2;
    public static final int attrIdLowerR = 0;
    public static final int attrIdLowerR0 = 4;
    public static final int attrIdLowerR1 = 12;
    public static final int attrIdLowerR2 = 1;
    public static final int attrIdLowerR3 = 3;
    public static final int attrIdLowerS = 1;
    public static final int attrIdLowerS0 = 5;
    public static final int attrIdLowerS1 = 13;
    public static final int attrIdLowerS2 = 2;
    public static final int attrIdLowerT = 2;
    public static final int attrIdLowerT1 = 14;
    public static final int attrIdLowerT2 = 3;
    public static final int attrIdLowerT3 = 0;
    public static final int attrIdLowerU = 3;
    public static final int attrIdLowerU0 = 0;
    public static final int attrIdLowerU1 = 15;
    public static final int attrIdLowerU2 = 4;
    public static final int attrIdLowerU3 = 1;
    public static final int attrIdLowerV = 4;
    public static final int attrIdLowerV0 = 1;
    public static final int attrIdLowerV1 = 16;
    public static final int attrIdLowerV2 = 5;
    public static final int attrIdLowerV3 = 2;
    public static final int attrIdLowerW = 5;
    public static final int attrIdLowerW0 = 3;
    public static final int attrIdLowerW1 = 17;
    public static final int attrIdLowerW2 = 6;
    public static final int attrIdLowerW3 = 3;
    public static final int attrIdLowerX = 6;
    public static final int attrIdLowerX0 = 4;
    public static final int attrIdLowerX1 = 20;
    public static final int attrIdLowerX2 = 7;
    public static final int attrIdLowerX3 = 4;
    public static final int attrIdLowerY = 7;
    public static final int attrIdLowerY0 = 5;
    public static final int attrIdLowerY3 = 5;
    public static final int attrIdLowerZ = 8;
    public static final int attrIdLowerZ0 = 6;
    public static final int attrIdLowerZ1 = 0;
    public static final int attrIdLowerZ2 = 0;
    public static final int attrIdLowerZ3 = 6;

    // Names the custom views use (aliases: an array of the right size and its index constants; see resources-styleables.txt)
    public static final int[] CalendarDecoration = styleableArrayL3;
    /**
     * Each array alias holds the same array object as the field it names, not a copy.
     * CalendarDecoration and styleableArrayL3 are one 28-id array, so a change to an element
     * through either is seen through both. Every index alias is a constant expression, so Java
     * builds its value into each class that reads it, and changing a position means recompiling
     * those classes as well.
     */
    public static final int CalendarDecoration_dayBackground = attrIdM3;
    public static final int CalendarDecoration_dayPadding = attrIdN3;
    public static final int CalendarDecoration_dayTextAppearance = attrIdO3;
    public static final int CalendarDecoration_disabledColor = attrIdP3;
    public static final int CalendarDecoration_dividerHeight = attrIdQ3;
    public static final int CalendarDecoration_headerColor = attrIdR3;
    /**
     * Set to 12 here, while ExpandableView_headerHeight is 3: the same attribute name sits at
     * different positions in different arrays.
     */
    public static final int CalendarDecoration_headerHeight = attrIdS3;
    public static final int CalendarDecoration_rangeColor = attrIdT3;
    public static final int CalendarDecoration_selectionColor = attrIdU3;
    public static final int CalendarDecoration_selectionDrawable = attrIdV3;
    public static final int CalendarDecoration_selectionMode = attrIdW3;
    public static final int CalendarDecoration_selectionStrokeWidth = attrIdX3;
    public static final int CalendarDecoration_textSize = attrIdY3;
    public static final int CalendarDecoration_todayColor = attrIdZ3;
    public static final int CalendarDecoration_weekdayColor = attrIdLowerA4;
    public static final int[] currencyEditText = styleableArrayLowerH3;
    /**
     * Always 0, selecting 16843173, the one id of its array.
     */
    public static final int currencyEditTextColor = attrIdLowerI3;
    public static final int[] DashboardCarIndicatorView = styleableArrayH;
    public static final int DashboardCarIndicatorView_margin = attrIdI;
    public static final int DashboardCarIndicatorView_position = attrIdJ;
    public static final int DashboardCarIndicatorView_text = attrIdK;
    public static final int[] ExpandableHtmlTextView = styleableArrayU;
    /**
     * Positions run 0 to 5 in the order declared. ExpandableHtmlTextView_expanded is 4 while
     * ExpandableView_expanded is 2 because they select from different arrays, so an index alias
     * must only be used with the array alias of its own group.
     */
    public static final int ExpandableHtmlTextView_animationDuration = attrIdV;
    public static final int ExpandableHtmlTextView_collapsedLines = attrIdW;
    public static final int ExpandableHtmlTextView_convertTables = attrIdX;
    public static final int ExpandableHtmlTextView_ellipsisChars = attrIdY;
    public static final int ExpandableHtmlTextView_expanded = attrIdZ;
    public static final int ExpandableHtmlTextView_removeImages = attrIdLowerA0;
    public static final int[] ExpandableView = styleableArrayLowerB0;
    /**
     * The ten names cover positions 0 to 9 in declared order, so every id of styleableArrayLowerB0
     * has a name.
     */
    public static final int ExpandableView_animateDuration = attrIdLowerC0;
    public static final int ExpandableView_description = attrIdLowerD0;
    public static final int ExpandableView_expanded = attrIdLowerE0;
    public static final int ExpandableView_headerHeight = attrIdLowerF0;
    public static final int ExpandableView_icon = attrIdLowerG0;
    public static final int ExpandableView_showContentOnLeft = attrIdLowerH0;
    public static final int ExpandableView_thumbDrawable = attrIdLowerI0;
    public static final int ExpandableView_title = attrIdLowerJ0;
    public static final int ExpandableView_trackDrawable = attrIdLowerK0;
    public static final int ExpandableView_viewType = attrIdLowerL0;
    public static final int[] FilterButton = styleableArrayLowerM0;
    /**
     * Names all six positions 0 to 5. FilterButton_description is 0 here while
     * ExpandableView_description is 1.
     */
    public static final int FilterButton_description = attrIdLowerN0;
    public static final int FilterButton_title = attrIdLowerO0;
    public static final int FilterButton_titleDrawable = attrIdLowerP0;
    public static final int FilterButton_titleDrawableTint = attrIdLowerQ0;
    public static final int FilterButton_value = attrIdLowerR0;
    public static final int FilterButton_valueTextSize = attrIdLowerS0;
    public static final int[] FiveStarRatingView = styleableArrayLowerL;
    public static final int FiveStarRatingView_canSelect = attrIdLowerM;
    public static final int FiveStarRatingView_iconPadding = attrIdLowerN;
    public static final int FiveStarRatingView_rating = attrIdLowerO;
    public static final int FiveStarRatingView_starDrawable = attrIdLowerP;
    public static final int[] horizontalDayPicker = styleableArrayLowerT0;
    /**
     * horizontalDayPickerDayAppearance is 3, not 2. The names jump over position 2, so each later
     * index is one higher than its place in this list, up to WeekdayAppearance at 12.
     */
    public static final int horizontalDayPickerCellWidth = attrIdLowerU0;
    public static final int horizontalDayPickerCircleSize = attrIdLowerV0;
    public static final int horizontalDayPickerDayAppearance = attrIdLowerW0;
    public static final int horizontalDayPickerHeight = attrIdLowerX0;
    public static final int horizontalDayPickerLabelAppearance = attrIdLowerY0;
    public static final int horizontalDayPickerMode = attrIdLowerZ0;
    public static final int horizontalDayPickerSelectedColor = attrIdA0;
    public static final int horizontalDayPickerSelectToday = attrIdB0;
    public static final int horizontalDayPickerTextColor = attrIdC0;
    public static final int horizontalDayPickerTodayColor = attrIdD0;
    public static final int horizontalDayPickerTop = attrIdE0;
    public static final int horizontalDayPickerWeekdayAppearance = attrIdF0;
    public static final int[] HtmlView = styleableArrayG0;
    /**
     * HtmlView_convertTables is 0, while ExpandableHtmlTextView_convertTables is 2: same attribute
     * name, different arrays, different positions.
     */
    public static final int HtmlView_convertTables = attrIdH0;
    public static final int HtmlView_fontWeight = attrIdI0;
    public static final int HtmlView_stripImages = attrIdJ0;
    public static final int[] keyboardButtonView = styleableArrayK0;
    /**
     * keyboardButtonViewText is 5, one past its place in this list, because position 4 has no
     * name.
     */
    public static final int keyboardButtonViewImage = attrIdL0;
    public static final int keyboardButtonViewImageHeight = attrIdM0;
    public static final int keyboardButtonViewImageTint = attrIdN0;
    public static final int keyboardButtonViewImageWidth = attrIdO0;
    public static final int keyboardButtonViewText = attrIdP0;
    public static final int[] listTitleView = styleableArrayQ0;
    public static final int listTitleViewDividerBottom = attrIdR0;
    public static final int listTitleViewDividerTop = attrIdS0;
    public static final int listTitleViewShowMore = attrIdT0;
    public static final int listTitleViewShowMoreTitle = attrIdU0;
    public static final int listTitleViewTitle = attrIdV0;
    public static final int listTitleViewTitleCaps = attrIdW0;
    public static final int[] loadingView = styleableArrayLowerA;
    /**
     * Holds two ids, with progress color at 0 and track color at 1.
     */
    public static final int loadingViewProgressColor = attrIdLowerB;
    public static final int loadingViewTrackColor = attrIdLowerC;
    public static final int[] MarkedTextInputLayout = styleableArrayLowerA1;
    /**
     * MarkedTextInputLayout_text, at 3, is the last slot and holds the non-consecutive id
     * 2130969203.
     */
    public static final int MarkedTextInputLayout_initialText = attrIdLowerB1;
    public static final int MarkedTextInputLayout_markColor = attrIdLowerC1;
    public static final int MarkedTextInputLayout_marked = attrIdLowerD1;
    public static final int MarkedTextInputLayout_text = attrIdLowerE1;
    public static final int[] pinCodeRoundView = styleableArrayLowerY1;
    /**
     * The four dots sit at positions 0 to 3 in declared order: empty 0, error 1, full 2, reset 3.
     */
    public static final int pinCodeRoundViewEmptyDot = attrIdLowerZ1;
    public static final int pinCodeRoundViewErrorDot = attrIdA1;
    public static final int pinCodeRoundViewFullDot = attrIdB1;
    public static final int pinCodeRoundViewResetDot = attrIdC1;
    public static final int[] rccButtonViewAttrs = styleableArrayD;
    /**
     * The array holds only 2130968617, so the container index is 0.
     */
    public static final int rccButtonViewContainerId = attrIdLowerE;
    public static final int[] RequestHeaderView = styleableArrayI1;
    /**
     * Names all five positions 0 to 4 in declared order.
     */
    public static final int RequestHeaderView_icon = attrIdJ1;
    public static final int RequestHeaderView_serviceName = attrIdK1;
    public static final int RequestHeaderView_serviceNameColor = attrIdL1;
    public static final int RequestHeaderView_status = attrIdM1;
    public static final int RequestHeaderView_statusColor = attrIdN1;
    public static final int[] schedulerExpandableLayout = styleableArrayR1;
    /**
     * schedulerExpandableLayout puts collapse height, duration and expanded at 0, 1 and 2.
     * SettingExpandableLayout below puts the same names at 0, 2 and 3 because its description sits
     * at 1, so the two sets of indexes cannot be swapped.
     */
    public static final int schedulerExpandableLayoutCollapseHeight = attrIdS1;
    public static final int schedulerExpandableLayoutDuration = attrIdT1;
    public static final int schedulerExpandableLayoutExpanded = attrIdU1;
    public static final int[] SettingExpandableLayout = styleableArrayL2;
    public static final int SettingExpandableLayout_collapseHeight = attrIdM2;
    public static final int SettingExpandableLayout_description = attrIdN2;
    public static final int SettingExpandableLayout_duration = attrIdO2;
    public static final int SettingExpandableLayout_expanded = attrIdP2;
    public static final int SettingExpandableLayout_title = attrIdQ2;
    public static final int[] settingLayout = styleableArrayX0;
    public static final int settingLayoutDescription = attrIdY0;
    public static final int settingLayoutTitle = attrIdZ0;
    public static final int[] SettingSeekBar = styleableArrayU2;
    /**
     * Min, max, reversed and step take positions 1, 0, 2 and 3. The value, not the alphabetical
     * name, decides which id is read.
     */
    public static final int SettingSeekBar_maxValue = attrIdV2;
    public static final int SettingSeekBar_minValue = attrIdW2;
    public static final int SettingSeekBar_reversed = attrIdX2;
    public static final int SettingSeekBar_step = attrIdY2;
    public static final int[] simpleViewPagerIndicator = styleableArrayUpperF;
    /**
     * The array holds only 2130968756, so the tint index is 0.
     */
    public static final int simpleViewPagerIndicatorTint = attrIdG;
    public static final int[] StartEndPointsView = styleableArrayD1;
    public static final int StartEndPointsView_pointsColor = attrIdE1;
    public static final int[] startStopButtonViewAttrs = styleableArrayLowerJ3;
    public static final int startStopButtonViewContainerId = attrIdLowerK3;
    public static final int[] styleableServiceDetails = styleableArrayL;
    /**
     * The eight attr indexes fill positions 0 to 7 of the ten-id styleableArrayL in declared
     * order, leaving positions 8 and 9 without a name.
     */
    public static final int attrAsteriskColor = attrIdM;
    public static final int attrHint = attrIdN;
    public static final int attrIcon = attrIdO;
    public static final int attrPrefixVisible = attrIdP;
    public static final int attrRequired = attrIdQ;
    public static final int attrSuffixVisible = attrIdR;
    public static final int attrText = attrIdS;
    public static final int attrTextColor = attrIdT;
    public static final int[] styleableServiceInfo = styleableArrayLowerP2;
    public static final int infoAsteriskColor = attrIdLowerQ2;
    public static final int infoHint = attrIdLowerR2;
    public static final int infoIcon = attrIdLowerS2;
    public static final int infoPrefixVisible = attrIdLowerT2;
    public static final int infoRequired = attrIdLowerU2;
    public static final int infoSuffixVisible = attrIdLowerV2;
    public static final int infoText = attrIdLowerW2;
    public static final int infoTextColor = attrIdLowerX2;
    public static final int[] SymbolCodeView = styleableArrayA3;
    /**
     * Cursor is 0 and errorBackground is 2, because position 1 has no name. Each later index is
     * one above its place in this list, and symbolMargin, at 5, is the last of six slots.
     */
    public static final int SymbolCodeView_cursor = attrIdB3;
    public static final int SymbolCodeView_errorBackground = attrIdC3;
    public static final int SymbolCodeView_symbolBackground = attrIdD3;
    public static final int SymbolCodeView_symbolCount = attrIdE3;
    public static final int SymbolCodeView_symbolMargin = attrIdF3;
    public static final int[] textStyle = styleableArrayF;
    /**
     * Declared out of position order, with bold at 3 listed before color at 1. Only the value
     * decides which id is read, so size, at 0, selects 16842901.
     */
    public static final int textStyleBold = attrIdLowerJ;
    public static final int textStyleColor = attrIdLowerH;
    public static final int textStyleFont = attrIdLowerK;
    public static final int textStyleLetterSpacing = attrIdLowerI;
    public static final int textStyleSize = attrIdLowerG;
    public static final int[] TintableImageButton = styleableArrayLowerL3;
    public static final int TintableImageButton_tint = attrIdLowerM3;
    public static final int[] vanillaCheckbox = styleableArrayF1;
    public static final int vanillaCheckboxChecked = attrIdG1;
    public static final int vanillaCheckboxTitle = attrIdH1;
    public static final int[] voltageProgressBar = styleableArrayO1;
    /**
     * Holds two ids, with max value at 0 and percent at 1.
     */
    public static final int voltageProgressBarMaxValue = attrIdP1;
    public static final int voltageProgressBarPercent = attrIdQ1;
    public static final int[] weekDayView = styleableArrayLowerN3;
    /**
     * Names all four positions 0 to 3 in declared order, starting with the first day of the week
     * at 0.
     */
    public static final int weekDayViewFirstDayOfWeek = attrIdLowerO3;
    public static final int weekDayViewPadding = attrIdLowerP3;
    public static final int weekDayViewTextColor = attrIdLowerQ3;
    public static final int weekDayViewTextSize = attrIdLowerR3;
}
