/*
 * ListView adapter for withdrawal options, where each row shows the type, min_coin and message
 * values. Rows are dimmed unless status is "true", and the icon is picked from the type text. A
 * row click goes to WithDrawItemClickListener with the adapter and position. showDialog builds a
 * non-cancelable form for a payment id and points, whose submit listener gets the adapter, the
 * dialog, both fields, the name and wId. getWithdraw shows the loader and calls
 * RetroApi.getWithdrawPayment with a WithdrawResponseHandler bound to this adapter.
 */
package com.cyrilix.crypto.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.price.btg.R;
import com.cyrilix.crypto.retrofitapi.RetroApi;
import com.cyrilix.crypto.util.DialogLoder;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.WithDrawItemClickListener;
import unnamed.DialogDismissListener;
import unnamed.WithdrawSubmitListener;
import unnamed.WithdrawResponseHandler;

public class WithDrawAdapter extends BaseAdapter {

    /**
     * Public, and used for the loader dialog in getWithdraw.
     */
    public Activity activity;
    public ArrayList<HashMap<String, String>> items;
    public String withdrawType = "Withdraw";

    /**
     * Static, so it is shared by all instances and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;
    RetroApi api;

    public WithDrawAdapter(Activity a, ArrayList<HashMap<String, String>> totalItems) {
        activity = a;
        items = totalItems;
        api = new RetroApi(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    /**
     * A new row is inflated on every call because convertView is ignored. Each map needs "type"
     * and "status" keys.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder(this);
        View rowView = inflater.inflate(R.layout.row_my_withdraw, null);
        holder.titleView = (TextView) rowView.findViewById(R.id.tvName);
        holder.pointView = (TextView) rowView.findViewById(R.id.tvPrice);
        holder.descView = (TextView) rowView.findViewById(R.id.tvDesc);
        holder.typeImage = (ImageView) rowView.findViewById(R.id.ivImageType);

        // Any type that contains neither "Paytm" nor "Paypal" ends up with the pay_gift icon.
        if (items.get(position).get("type").contains("Paytm"))
            holder.typeImage.setImageResource(R.drawable.pay_paytm);
        else if (items.get(position).get("type").contains("Paypal"))
            holder.typeImage.setImageResource(R.drawable.pay_paypal);
        else if (items.get(position).get("type").contains("Gift Code"))
            holder.typeImage.setImageResource(R.drawable.pay_gift);
        else
            holder.typeImage.setImageResource(R.drawable.pay_gift);


        holder.titleView.setText(items.get(position).get("type"));
        holder.pointView.setText(items.get(position).get("min_coin"));
        holder.descView.setText(items.get(position).get("message"));

        // Any case of "true" shows the row at full opacity. Other values dim it, but it stays
        // clickable.
        if (items.get(position).get("status").equalsIgnoreCase("true")) {
            rowView.setAlpha(1.0f);
        } else {
            rowView.setAlpha(0.5f);
        }

        rowView.setOnClickListener(new WithDrawItemClickListener(this, position));


        return rowView;
    }


    //-------------------- Dialog Withdraw --------------------//
    public void showDialog(Activity activity, final String name, final String wId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside touches cannot close the dialog, so closing is left to the listeners on
        // the cancel and done views.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dlg_withdraw);

        ImageView payIcon = (ImageView) dialog.findViewById(R.id.ivType);
        LinearLayout doneLayout = (LinearLayout) dialog.findViewById(R.id.llDone);
        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.llCancel);

        final EditText payIdView = (EditText) dialog.findViewById(R.id.edtWithdrawID);
        final EditText pointView = (EditText) dialog.findViewById(R.id.edtPoints);

        // The same icon choice as the rows, applied to the name passed in.
        if (name.contains("Paytm"))
            payIcon.setImageResource(R.drawable.pay_paytm);
        else if (name.contains("Paypal"))
            payIcon.setImageResource(R.drawable.pay_paypal);
        else if (name.contains("Gift Code"))
            payIcon.setImageResource(R.drawable.pay_gift);
        else
            payIcon.setImageResource(R.drawable.pay_gift);


        cancelLayout.setOnClickListener(new DialogDismissListener(this, dialog));


        // The listener gets the EditText views themselves rather than their text, along with name
        // and wId.
        doneLayout.setOnClickListener(new WithdrawSubmitListener(this, dialog, payIdView, pointView, name, wId));
        dialog.show();
    }


    //---------------------- Api_WithdrawPayment ---------------------//
    public void getWithdraw(String type, String paymentId, String withdrawId, String point) {
        // The loader is shown before the request. The arguments are passed in the order type,
        // paymentId, withdrawId, point without changes.
        DialogLoder.showLoderDialog(activity, false);
        api.getWithdrawPayment(type, paymentId, withdrawId, point, new WithdrawResponseHandler(WithDrawAdapter.this));
    }

    /**
     * Created per row and not stored on the view, only to group the looked-up views.
     */
    public static class Holder {


        final WithDrawAdapter adapter;

        public Holder(WithDrawAdapter adapter) {
            this.adapter = adapter;
        }

        ImageView typeImage;
        TextView titleView;
        TextView pointView;
        TextView descView;

    }
}
