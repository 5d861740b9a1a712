/*
 * ListView adapter over a list of string maps, where each row shows the title, point and
 * description values. The icon is picked from the title, and the row is dimmed unless status is
 * "true". Every row gets a CustomAdapterItemClickListener with the adapter and position.
 * onWithdraw starts the given activity class with "offerID" and "points" extras, the keys that
 * TaskRewardVideoActivity and TaskTimerActivity read.
 */
package com.cyrilix.crypto.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.price.btg.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CustomAdapterItemClickListener;

public class CustomAdapter extends BaseAdapter {


    Activity activity;
    public ArrayList<HashMap<String, String>> items;
    /**
     * Static, so it is shared by all instances and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;

    public CustomAdapter(Activity a, ArrayList<HashMap<String, String>> totalItems) {
        activity = a;
        items = totalItems;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return items.size();
    }

    /**
     * Returns the position itself, not the map at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    /**
     * convertView is ignored, so every call inflates a new row. Each map must contain "title" and
     * "status", or the string checks below throw.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder(this);
        View rowView = inflater.inflate(R.layout.row_my_offers, null);
        holder.titleView = (TextView) rowView.findViewById(R.id.tvName);
        holder.pointView = (TextView) rowView.findViewById(R.id.tvPrice);
        holder.descView = (TextView) rowView.findViewById(R.id.tvDesc);
        holder.typeImage = (ImageView) rowView.findViewById(R.id.ivImageType);

        // The checks run in order and the first match wins. A title containing none of the three
        // phrases gets type_extra.
        if (items.get(position).get("title").contains("Complete Task"))
            holder.typeImage.setImageResource(R.drawable.type_daily);
        else if (items.get(position).get("title").contains("Daily Bonus"))
            holder.typeImage.setImageResource(R.drawable.type_bonus);
        else if (items.get(position).get("title").contains("Watch Video"))
            holder.typeImage.setImageResource(R.drawable.type_video);
        else
            holder.typeImage.setImageResource(R.drawable.type_extra);


        holder.titleView.setText(items.get(position).get("title"));
        holder.pointView.setText(items.get(position).get("point"));
        holder.descView.setText(items.get(position).get("description"));

        // Any case of "true" counts. Every other status value, such as "false", dims the row to
        // half opacity, but the click listener is attached either way.
        if (items.get(position).get("status").equalsIgnoreCase("true")) {
            rowView.setAlpha(1.0f);
        } else {
            rowView.setAlpha(0.5f);
        }

        rowView.setOnClickListener(new CustomAdapterItemClickListener(this, position));
        return rowView;
    }


    /**
     * cls must be an Activity class. The extra keys must match those read by the started screen,
     * and the fade animations replace the default transition.
     */
    public void onWithdraw(Class cls, String offerID, String points) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("offerID", offerID);
        intent.putExtra("points", points);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * A new Holder is created for every getView call and is not stored on the row view.
     */
    public static class Holder {

        final CustomAdapter adapter;

        public Holder(CustomAdapter adapter) {
            this.adapter = adapter;
        }

        ImageView typeImage;
        TextView titleView;
        TextView pointView;
        TextView descView;

    }
}
