/*
 * Wraps one private SharedPreferences file opened at construction and exposes it with a single
 * Editor made at the same time. Writes through getEditor stay pending until the caller runs apply
 * or commit on that editor. The getters' else branches reopen the same file by name.
 */
package com.renmetix.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    private Context context;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;


    public Preferences(Context context) {
        this.context = context;
        sharedPreferences =context.getSharedPreferences("suppliments_store_DB",Context.MODE_PRIVATE);
        editor =sharedPreferences.edit();

    }

    public SharedPreferences.Editor getEditor(){
        if(editor!=null) return editor;
        else return context.getSharedPreferences("suppliments_store_DB",Context.MODE_PRIVATE).edit();

    }

    public SharedPreferences getPreferences(){
        if(sharedPreferences!=null) return sharedPreferences;
        else return context.getSharedPreferences("suppliments_store_DB",Context.MODE_PRIVATE);

    }


}
