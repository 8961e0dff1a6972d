/*
 * Room DAO that reads the templates table as TemplateModel objects, either every row or only the
 * first.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.telrofen.welcome_sdk.data.TemplateModel;

import java.util.List;

@Dao
public interface TemplateDao {

    @Query("SELECT * FROM templates")
    List<TemplateModel> findAll();

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM templates LIMIT 1")
    TemplateModel findFirst();
}
