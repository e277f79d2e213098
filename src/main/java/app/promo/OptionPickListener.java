package app.promo;

import android.content.DialogInterface;

import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;

public class OptionPickListener implements DialogInterface.OnClickListener {
    /**
     * The holder.
     */
    public final app.promo.OptionListAdapter.OptionViewHolder holder;

    /**
     * The constructor.
     *
     * @param holder The option view holder
     */
    public OptionPickListener(OptionListAdapter.OptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves option.
        MyMainApplication.prefs.edit().putInt("option" + holder.option.id, which).apply();

        // Show info.
        holder.showInfo();
    }
}
