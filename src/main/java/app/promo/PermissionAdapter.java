package app.promo;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.marker.ConfigMarker;
import com.ralretra.findlocation.colortheme.R;

import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * One switch row per app. appNames and appIcons are parallel arrays indexed by position, and the
 * row count comes from appNames, so appIcons must be at least as long. Each switch state lives in
 * the default preferences under "APP" plus the position.
 */
public class PermissionAdapter extends RecyclerView.Adapter {
    public String[] appNames;
    public final int[] appIcons;
    public SharedPreferences.Editor editor;
    public Context context;
    public SharedPreferences preferences;
    public Activity activity;
    public boolean firstBind = false;

    public interface PermissionCallback {
    }

    public final ConfigMarker callback;

    public PermissionAdapter(Context context, Activity activity, String[] appName, int[] appIcon,ConfigMarker permissionCallback) {
        this.context = context;
        this.activity = activity;
        this.appNames = appName;
        this.appIcons = appIcon;
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // "isPresent" marks that the defaults were seeded, so this block runs once per preferences
        // file. It seeds appIcons.length keys to false, and any other position also reads as false
        // through the default below.
        if (!defaultPreferences.contains("isPresent")) { //run for first time
            editor = defaultPreferences.edit();
            editor.putBoolean("isPresent", true);
            editor.apply();
            editor.commit();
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, final int position) {
        PermissionViewHolder viewHolder = (PermissionViewHolder) holder_;
        viewHolder.nameView.setText(appNames[position]);
        viewHolder.nameView.setSelected(true);

        // load the icon resource, signed with the app version and the current night mode
        f.d.a.h_2 requestManager = f.d.a.b.e(context);
        Integer iconRes = appIcons[position];
        f.d.a.g_2 requestBuilder = new f.d.a.g_2(requestManager.o, requestManager, Drawable.class, requestManager.p);
        requestBuilder.T = iconRes;
        requestBuilder.X = true;
        Context glideContext = requestBuilder.O;
        int signatureConstant = f.d.a.q.a.d;
        ConcurrentMap<String, f.d.a.l.m_2> versionKeys = f.d.a.q.b.a;
        String packageName = glideContext.getPackageName();
        f.d.a.l.m_2 versionKey = f.d.a.q.b.a.get(packageName);
        // The key is cached per package name. putIfAbsent returns the existing key if another
        // thread stored one first, so every request shares a single key.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = glideContext.getPackageManager().getPackageInfo(glideContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + glideContext.getPackageName(), e);
                packageInfo = null;
            }
            // Without package info, a random UUID is used instead. It stays cached for the
            // process, so entries signed in an earlier run never match.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            f.d.a.q.d_2 newKey = new f.d.a.q.d_2(version);
            versionKey = f.d.a.q.b.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Keeps only the night-mode bits of uiMode, so a day/night switch yields a different
        // signature.
        int nightMode = glideContext.getResources().getConfiguration().uiMode & 0x30;
        f.d.a.q.a resourceSignature = new f.d.a.q.a(nightMode, versionKey);
        requestBuilder.a((f.d.a.p.e_2) new f.d.a.p.e_2().n(resourceSignature)).z(viewHolder.iconView);

        preferences=PreferenceManager.getDefaultSharedPreferences(context);
        // firstBind is raised only around this programmatic setChecked. That call runs while the
        // listener from the holder's previous bind is still attached, because the new listener is
        // set below.
        firstBind = true;
        viewHolder.permissionSwitch.setChecked(preferences.getBoolean("APP"+position, false));
        firstBind = false;
        viewHolder.frameLayout.setOnClickListener(new OtherAppClickListener(this, position));
        final SharedPreferences.Editor editor1=preferences.edit();
        viewHolder.permissionSwitch.setOnCheckedChangeListener(new PermissionSwitchListener(this,editor1,position,viewHolder));


        // The prompt is offered only on the row at position 1, and only while "Flag" in
        // "MyPreference" is false. The editor for that file goes to the result listener.
        if(position==1) {
            SharedPreferences preferences1 = context.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences1.edit();
            if(!preferences1.getBoolean("Flag", false)) {
                r.a.a.a.i_2 prompt = null;
                r.a.a.a.n.d_2 promptOptions = new r.a.a.a.i_2.e_2(activity);
                // The prompt is only built when the switch is present as its target.
                boolean hasTarget = (promptOptions.c = viewHolder.permissionSwitch) != null;
                promptOptions.b = hasTarget;
                promptOptions.d = "Enable this app";
                promptOptions.e = "to start auto video call recording on this app";
                promptOptions.r_3 = new PermissionResultListener(this, viewHolder, editor);
                if (hasTarget) {
                    prompt = new r.a.a.a.i_2(promptOptions);
                    if (promptOptions.p == null) {
                        promptOptions.p = new AccelerateDecelerateInterpolator();
                    }
                    int promptColor = promptOptions.h;
                    r.a.a.a.n.f.a promptBackground = (r.a.a.a.n.f.a) promptOptions.K;
                    promptBackground.e.setColor(promptColor);
                    promptBackground.f_4 = Color.alpha(promptColor);
                    promptBackground.e.setAlpha(promptBackground.f_4);
                    int focalColor = promptOptions.i;
                    r.a.a.a.n.g.a focalBackground = (r.a.a.a.n.g.a) promptOptions.L;
                    focalBackground.c.setColor(focalColor);
                    focalBackground.h = Color.alpha(focalColor);
                    focalBackground.c.setAlpha(focalBackground.h);
                    r.a.a.a.n.c focal = promptOptions.L;
                    focal.b = 150;
                    focal.a = promptOptions.G;
                    if (focal instanceof r.a.a.a.n.g.a) {
                        ((r.a.a.a.n.g.a) focal).f = promptOptions.j;
                    }
                }
                if (prompt != null) {
                    int state = prompt.f_4;
                    // only show when the prompt is not already showing
                    if (state != 1 && state != 2) {
                        ViewGroup parent = ((r.a.a.a.h_2) prompt.a_4.u.a_4).a();
                        if (prompt.f() || parent.findViewById(R.id.material_target_prompt_view) != null) {
                            prompt.b(prompt.f_4);
                        }
                        parent.addView(prompt.a_4);
                        ViewTreeObserver viewTreeObserver = ((ViewGroup) prompt.a_4.getParent()).getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.addOnGlobalLayoutListener(prompt.i);
                        }
                        prompt.g(1);
                        prompt.h();
                        prompt.i(0.0F, 0.0F);
                        prompt.a();
                        (prompt.b = ValueAnimator.ofFloat(0.0F, 1.0F)).setInterpolator(prompt.a_4.u.p);
                        prompt.b.setDuration(225L);
                        prompt.b.addUpdateListener(new r.a.a.a.a(prompt));
                        prompt.b.addListener(new r.a.a.a.j_2(prompt));
                        prompt.b.start();
                    }
                }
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
            LinearLayout nativeAdContainer=(LinearLayout)view.findViewById(R.id.native_container);
        }
    }


}
