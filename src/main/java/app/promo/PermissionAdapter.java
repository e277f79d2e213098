/*
 * Lists apps, each with a name, an icon and an on/off switch whose state is kept in the default
 * shared preferences under the keys APP0, APP1 and so on, one per row position. On first use the
 * constructor marks the preferences as set up and writes false for every row key. Binding reads
 * the stored key back into the switch and attaches click and switch listeners built with the row
 * position. Binding row 1 may also show a tap-target prompt on its switch, gated by a flag in a
 * separate preference file.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.marker.ConfigMarker;
import com.ralretra.findlocation.colortheme.R;

import com.bumptech.glide.Glide;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class PermissionAdapter extends RecyclerView.Adapter {
    /**
     * The row count comes from appNames while icons are read at the same position, so both arrays
     * must have the same length.
     */
    public String[] appNames;
    public final int[] appIcons;
    public SharedPreferences.Editor editor;
    public Context context;
    public SharedPreferences preferences;
    public Activity activity;
    public boolean firstBind = false;

    public interface PermissionCallback {
        void onSelectionChanged(boolean granted);
    }

    /** Refreshes the rows once a permission grant has stored a switch state. */
    public interface Updater {
        void update();
    }

    /**
     * Calls notifyDataSetChanged on this adapter, so a holder of this object can rebind every row
     * without a reference to the adapter.
     */
    public Updater updater = new Updater() {
        @Override
        public void update() {
            notifyDataSetChanged();
        }
    };

    public final ConfigMarker callback;

    public PermissionAdapter(Context context, Activity activity, String[] appName, int[] appIcon,ConfigMarker permissionCallback) {
        this.context = context;
        this.activity = activity;
        this.appNames = appName;
        this.appIcons = appIcon;
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The isPresent key records that defaults were written, so the APP keys are reset to false
        // only on the first construction.
        if (!defaultPreferences.contains("isPresent")) { //run for first time
            editor = defaultPreferences.edit();
            editor.putBoolean("isPresent", true);
            editor.apply();
            editor.commit();
            // Writes one key per icon index, matching the APP + position key that onBindViewHolder
            // reads.
            for (int i = 0; i < appIcons.length; i++) {
                preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
                editor = preferences.edit();
                editor.putBoolean("APP" + i, false);
                editor.apply();
                editor.commit();
            }
        }
        this.callback=permissionCallback;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_app_list_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PermissionViewHolder viewHolder = (PermissionViewHolder) holder;
        viewHolder.nameView.setText(appNames[position]);
        // A TextView runs marquee scrolling only while it is selected.
        viewHolder.nameView.setSelected(true);

        // load the icon resource
        Integer iconRes = appIcons[position];
        // Boxed as an Integer so that Glide treats the value as a drawable resource id.
        Glide.with(context).load(iconRes).into(viewHolder.iconView);

        preferences=PreferenceManager.getDefaultSharedPreferences(context);
        // firstBind is true only while setChecked runs. At that moment a recycled holder still has
        // the change listener from its previous bind, because the new listener is set afterward.
        firstBind = true;
        viewHolder.permissionSwitch.setChecked(preferences.getBoolean("APP"+position, false));
        firstBind = false;
        viewHolder.frameLayout.setOnClickListener(new OtherAppClickListener(this, position));
        final SharedPreferences.Editor switchEditor=preferences.edit();
        // Each bind installs a fresh listener that carries this position and an editor on the same
        // default preferences.
        viewHolder.permissionSwitch.setOnCheckedChangeListener(new PermissionSwitchListener(this,switchEditor,position,viewHolder));


        // Only the second row gets the prompt, and only while the Flag value in MyPreference is
        // false; the editor for that file is handed to the prompt's state listener.
        if(position==1) {
            SharedPreferences promptPreferences = context.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = promptPreferences.edit();
            if(!promptPreferences.getBoolean("Flag", false)) {
                new MaterialTapTargetPrompt.Builder(activity)
                        .setTarget(viewHolder.permissionSwitch)
                        .setPrimaryText("Enable this app")
                        .setSecondaryText("to start auto video call recording on this app")
                        .setPromptStateChangeListener(new PermissionResultListener(this, viewHolder, editor))
                        .show();
            }
        }
    }

    @Override
    public int getItemCount() {
        return appNames.length;
    }

    // OtherApp item holder
    public class PermissionViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout frameLayout;
        public TextView nameView;
        public ImageView iconView;
        public Switch permissionSwitch ;

        public PermissionViewHolder(View view) {
            super(view);
            frameLayout=(FrameLayout)view.findViewById(R.id.frm_layout);
            nameView = (TextView) view.findViewById(R.id.app_name);
            iconView = (ImageView) view.findViewById(R.id.app_icon);
            permissionSwitch = (Switch)view.findViewById(R.id.permission_switch);
        }
    }


}
