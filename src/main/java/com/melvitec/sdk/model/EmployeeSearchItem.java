/*
 * One employee entry in search results. It extends ImageSearchItem, so the image is stored by the
 * parent and getPhoto exposes it under another name. It holds contact fields, a rating with a
 * canRate flag, two priority numbers, a department type and dealer and department ids. All of
 * these are read-only except the rating, which has a setter. toString lists every field declared
 * here but not the inherited image.
 */
package com.melvitec.sdk.model;

import com.google.gson.annotations.SerializedName;

public class EmployeeSearchItem extends ImageSearchItem {

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("position")
    private String position;

    @SerializedName("phone")
    private String phone;

    /**
     * phoneAdd is a separate key from phone and is printed after it; the class never joins the
     * two.
     */
    @SerializedName("phoneAdd")
    private String phoneAdd;

    @SerializedName("email")
    private String email;

    @SerializedName("rating")
    private Integer rating;

    @SerializedName("canRate")
    private Boolean canRate;

    /**
     * sortPriority and postPriority are separate keys. Nothing in this class sorts or compares by
     * either of them.
     */
    @SerializedName("sortPriority")
    private Integer sortPriority;

    @SerializedName("postPriority")
    private Integer postPriority;

    @SerializedName("departmentType")
    private DepartmentType departmentType;

    /**
     * The dealer and the department are referenced by string ids, not by nested objects.
     */
    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("departmentId")
    private String departmentId;

    /**
     * The employee's photo: the image this search item carries.
     */
    public ImageInfo getPhoto() {
        // Delegates to the inherited getter, so how the parent stores the image decides what this
        // returns.
        return getImage();
    }

    public String getDealerId() {
        return dealerId;
    }

    public DepartmentType getDepartmentType() {
        return departmentType;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhoneAdd() {
        return phoneAdd;
    }

    public String getPosition() {
        return position;
    }

    public Integer getPostPriority() {
        return postPriority;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("EmployeeSearchItem {");
        builder.append("name='").append(getName()).append("'");
        builder.append(", description='").append(getDescription()).append("'");
        builder.append(", position='").append(getPosition()).append("'");
        builder.append(", phone='").append(getPhone()).append("'");
        builder.append(", phoneAdd='").append(getPhoneAdd()).append("'");
        builder.append(", email='").append(getEmail()).append("'");
        builder.append(", rating='").append(getRating()).append("'");
        builder.append(", canRate='").append(getCanRate()).append("'");
        builder.append(", sortPriority='").append(getSortPriority()).append("'");
        builder.append(", postPriority='").append(getPostPriority()).append("'");
        builder.append(", departmentType='").append(getDepartmentType()).append("'");
        builder.append(", dealerId='").append(getDealerId()).append("'");
        builder.append(", departmentId='").append(getDepartmentId()).append("'");
        builder.append("}");
        return builder.toString();
    }

    public Integer getRating() {
        return rating;
    }

    public Integer getSortPriority() {
        return sortPriority;
    }

    public Boolean getCanRate() {
        return canRate;
    }


    /**
     * The only setter in the class: the rating can be replaced after parsing, while canRate keeps
     * its parsed value, so the two can stop agreeing.
     */
    public void setRating(Integer rating){
        this.rating=rating;
    }
}
