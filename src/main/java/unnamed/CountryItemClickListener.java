/*
 * Handles a tap on one row of the country list: the short and full country values of the item at
 * the stored position are saved to the adapter's preferences, and then the hosting activity is
 * finished with a fade transition.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.price.btg.R;
import com.cyrilix.crypto.adapter.AdapterCountryList;

public class CountryItemClickListener implements View.OnClickListener {

    final AdapterCountryList adapter;
    final int position;
    public CountryItemClickListener (AdapterCountryList adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

            AdapterCountryList.getPreferences(adapter).setCOUNTRY(AdapterCountryList.getCountries(adapter).get(position).getCountry());
            AdapterCountryList.getPreferences(adapter).setCOUNTRY_FULL(AdapterCountryList.getCountries(adapter).get(position).getCountryFull());
            Log.e("postion", position + "");
            Log.e("postionCountry", AdapterCountryList.getCountries(adapter).get(position).getCountry() + "");

            // overridePendingTransition is called right after finish, so the closing activity uses
            // the fade-in and fade-out animations instead of the default one.
            AdapterCountryList.getActivity(adapter).finish();
            AdapterCountryList.getActivity(adapter).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

}
