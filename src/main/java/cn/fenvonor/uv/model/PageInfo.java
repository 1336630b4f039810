/*
 * Holds paging data: page number, page size and row count come from Gson-annotated snake_case keys
 * as strings, while total_row, image_row and avg_score are unannotated numeric fields. The
 * accessors only get and set values; nothing here computes pages or checks that the counts agree.
 */
package cn.fenvonor.uv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo {
    /**
     * pageNo, pageSize and countRow are strings, so a value such as "2" must go through
     * Integer.parseInt before any arithmetic, and a non-numeric value would fail only there.
     */
    @SerializedName("page_no")
    @Expose
    private String pageNo;
    @SerializedName("page_size")
    @Expose
    private String pageSize;
    @SerializedName("count_row")
    @Expose
    private String countRow;
    private int total_row;
    private int image_row;
    /**
     * A float average, so a value such as 4.5 is exact while most decimals are stored as the
     * nearest float.
     */
    private float avg_score;

    /**
     * @return The pageNo
     */
    public String getPageNo() {
        return pageNo;
    }

    /**
     * @param pageNo The page_no
     */
    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * @return The pageSize
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * @param pageSize The page_size
     */
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * @return The countRow
     */
    public String getCountRow() {
        return countRow;
    }

    /**
     * @param countRow The count_row
     */
    public void setCountRow(String countRow) {
        this.countRow = countRow;
    }

    public int getTotal_row() {
        return total_row;
    }

    public void setTotal_row(int total_row) {
        this.total_row = total_row;
    }

    public int getImage_row() {
        return image_row;
    }

    public void setImage_row(int image_row) {
        this.image_row = image_row;
    }

    public float getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(float avg_score) {
        this.avg_score = avg_score;
    }
}
