/*
 * Data holder for one category: three string fields plus a list of Status entries, each read and
 * replaced only through getters and setters that do no copying or checks.
 */
package com.pribenix.stickerimoji.model;

import java.util.ArrayList;

public class Category {
    String Category_Id;
    String Category_Name;
    String Status;
    /**
     * Starts as an empty list, so getArrayStatus returns a list even before any setter call,
     * unless null is later passed in.
     */
    ArrayList<Status> arrayStatus=new ArrayList<>();

    public ArrayList<Status> getArrayStatus() {
        return arrayStatus;
    }

    public void setArrayStatus(ArrayList<Status> arrayStatus) {
        this.arrayStatus = arrayStatus;
    }

    public String getCategory_Id() {
        return Category_Id;
    }

    public void setCategory_Id(String category_Id) {
        Category_Id = category_Id;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        Category_Name = category_Name;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
