/*
 * Holds the inputs for adding or editing a seating table of an event and turns them into a map of
 * named request parameters. Callers fill the fields through setters, then call getParams.
 * getParams clears the paramsMap inherited from BaseParams, adds eight entries and returns the
 * result of BaseParams.getParams. The two nested enums turn the view mode and the table shape into
 * the codes that go into the map.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AddOrEditTableParams extends BaseParams {

    private String eventId;
    private String tableId;
    private String tableName;
    private ViewMode viewMode;
    private TableType tableType;
    /**
     * The seat count and both coordinates are kept as strings and passed on unchanged; nothing
     * here checks the seat count against the seat range of TableType.
     */
    private String seatCount;
    private String xAxis;
    private String yAxis;

    @Override
    public Map<String, String> getParams() {
        // paramsMap is shared across calls, so clearing it first keeps entries from an earlier
        // call out of this one when the same object is filled and sent again.
        paramsMap.clear();
        appendParameter("eventId", eventId);
        appendParameter("tableId", tableId);
        appendParameter("tableName", tableName);
        // viewMode and tableType must be set before this call, because their codes are read
        // directly: MAP passes "Map" and RECTANGULAR passes the int 3.
        appendParameter("viewMode", viewMode.getMode());
        appendParameter("tableType", tableType.getType());
        appendParameter("seatCount", seatCount);
        appendParameter("xAxis", xAxis);
        appendParameter("yAxis", yAxis);
        return super.getParams();
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public TableType getTableType() {
        return tableType;
    }

    public void setTableType(TableType tableType) {
        this.tableType = tableType;
    }

    public String getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(String seatCount) {
        this.seatCount = seatCount;
    }

    public String getxAxis() {
        return xAxis;
    }

    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    public String getyAxis() {
        return yAxis;
    }

    public void setyAxis(String yAxis) {
        this.yAxis = yAxis;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Each table shape carries an integer code sent to the server plus a seat range. Every shape
     * allows 1 to 24 seats except ROUND, which allows 1 to 12. UNCATEGORIZED uses code 999 and is
     * also what fromId returns for an unknown code.
     */
    public enum TableType {
            UNCATEGORIZED(999,24,1),
            ROUND(0,12,1),
            SQUARE(1,24,1),
            ONE_SIDE_SEATING(2,24,1),
            RECTANGULAR(3,24,1),
            ONE_SIDED_RECTANGULAR_VERTICALLY(4,24,1),
            TWO_SIDED_RECTANGULAR_VERTICALLY(5,24,1);


            private int type, maxSeat,minSeat;

            /**
             * Arguments come in the order code, maximum, minimum, so ROUND(0,12,1) means code 0,
             * at most 12 seats and at least 1.
             */
            TableType(int type, int maxSeat, int minSeat) {
                this.maxSeat = maxSeat;
                this.minSeat = minSeat;
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public int getMaxSeat() {
                return maxSeat;
            }

            public int getMinSeat() {
                return minSeat;
            }

            /**
             * Scans the constants in declaration order and returns the first whose code equals the
             * argument; the codes are distinct, so at most one matches. A code with no match gives
             * UNCATEGORIZED: fromId(2) returns ONE_SIDE_SEATING, while fromId(7) returns
             * UNCATEGORIZED.
             */
            public static TableType fromId(int type) {
                try {
                    for (TableType tableType : values()) {
                        if (tableType.getType() == type) {
                            return tableType;
                        }
                    }
                }catch (Exception e){
                    return TableType.UNCATEGORIZED;
                }
                return TableType.UNCATEGORIZED;
            }
            }

        /**
         * Pairs each view choice with the text sent as the viewMode parameter: MAP with "Map" and
         * LIST with "List".
         */
        public enum ViewMode {
            MAP("Map"),
            LIST("List");

            private String mode;

            private ViewMode(String mode) {
                this.mode = mode;
            }

            public String getMode() {
                return mode;
            }


        }
}
