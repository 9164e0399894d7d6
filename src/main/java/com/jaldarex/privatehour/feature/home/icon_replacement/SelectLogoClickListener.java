/*
 * Handles the two buttons on the logo picker. Action 0 just closes the screen. Any other action
 * applies the adapter's selected logo. It saves the name under two preference keys, reports an
 * "icon_set" event, opens the success screen and closes this one. With no selection, or a blank
 * name, it only shows a toast.
 */
package com.jaldarex.privatehour.feature.home.icon_replacement;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jaldarex.privatehour.R;
import com.jaldarex.privatehour.adapter.FEIXIANGChangeLogoAdapter;
import com.jaldarex.privatehour.bean.SelectLogoBean;
import com.jaldarex.privatehour.utils.CommonUtils;
import com.jaldarex.privatehour.utils.PreferenceUtils;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class SelectLogoClickListener implements View.OnClickListener {
    public final int action;
    public final SelectLogoActivity activity;

    public SelectLogoClickListener(SelectLogoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectLogoActivity selectLogoActivity = this.activity;
        switch (this.action) {
            case 0: {
                selectLogoActivity.finish();
                return;
            }
            default: {
                // If the adapter has not been created yet, the click does nothing.
                FEIXIANGChangeLogoAdapter adapter = selectLogoActivity.logoAdapter;
                if (adapter != null) {
                    SelectLogoBean selectedItem2 = adapter.getSelectedItem();
                    // With no selected item, the name is null and the id falls back to 0.
                    String name = selectedItem2 != null ? selectedItem2.getName() : null;
                    SelectLogoBean selectedItem = adapter.getSelectedItem();
                    int id = selectedItem != null ? selectedItem.getId() : 0;
                    // A null or blank name shows a toast and keeps the screen open.
                    if (name == null || StringsKt.isBlank(name)) {
                        Toast.makeText(selectLogoActivity, selectLogoActivity.getString(R.string.text_toast_select_logo), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("select_log", "切换app logo name :" + name);
                        // Both preference writes happen before the success screen starts, so that
                        // screen can read the new name.
                        PreferenceUtils.put(name, "current_logo_name");
                        PreferenceUtils.put(name, "change_logo_name");
                        // The id is sent as text; for example, a selected id of 7 is reported as
                        // icon_id "7".
                        String valueOf = String.valueOf(id);
                        CommonUtils.reportEvent("icon_set", MapsKt.mapOf(new Pair("icon_id", valueOf)));
                        selectLogoActivity.startActivity(new Intent(selectLogoActivity, LogoSuccessActivity.class));
                        // Finishing here removes the picker from the back stack, so Back from the
                        // success screen does not return to it.
                        selectLogoActivity.finish();
                    }
                }
                return;
            }
        }
    }
}
