package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyrilix.crypto.SearchCurrencyActivity;

/**
 * Filters the currency list on each change of the search text; typing also marks the search as
 * shown, which is what the cancel button checks.
 */
public class SearchTextWatcher implements TextWatcher {
    final SearchCurrencyActivity searchActivity;

    public SearchTextWatcher(SearchCurrencyActivity searchActivity){

        this.searchActivity = searchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SearchCurrencyActivity.setSearchShown(searchActivity, true);
        SearchCurrencyActivity.getCountryAdapter(searchActivity).filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
