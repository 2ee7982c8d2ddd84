/*
 * Data holder for one status item made only of string fields, each stored and returned as given by
 * a plain getter and setter pair. It carries a Category_Id of its own, and nothing in the class
 * ties it to the Category that lists it.
 */
package com.pribenix.stickerimoji.model;

public class Status {
    String Status_Id;
    String  unique_id;
    /**
     * The only field with an initial value: it starts as an empty string, so getIsDownload returns
     * a non-null value unless null is later set.
     */
    String  isDownload  = "";

    public String getStatus_Id() {
        return Status_Id;
    }

    public void setStatus_Id(String status_Id) {
        Status_Id = status_Id;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    String Category_Id;
            String Image_Url;
    /**
     * Kept as text like the other fields, so sorting or arithmetic needs parsing by the caller.
     */
    String Likes;
    String Date_Created;
    String Status;
    String First_Name;

    public String getCategory_Id() {
        return Category_Id;
    }

    public void setCategory_Id(String category_Id) {
        Category_Id = category_Id;
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    public String getLikes() {
        return Likes;
    }

    public void setLikes(String likes) {
        Likes = likes;
    }

    public String getDate_Created() {
        return Date_Created;
    }

    public void setDate_Created(String date_Created) {
        Date_Created = date_Created;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getFirst_Name() {
        return First_Name;
    }

    public void setFirst_Name(String first_Name) {
        First_Name = first_Name;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public String getIs_crop() {
        return is_crop;
    }

    public void setIs_crop(String is_crop) {
        this.is_crop = is_crop;
    }

    /**
     * Declared after its accessors, which Java allows since field order does not affect methods;
     * it defaults to null until setIs_crop runs.
     */
    String is_crop;
}
