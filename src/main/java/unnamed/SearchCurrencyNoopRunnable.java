/*
 * Runnable whose run method does nothing; it only holds a reference to the search activity.
 */
package unnamed;

import com.cyrilix.crypto.SearchCurrencyActivity;

public class SearchCurrencyNoopRunnable implements Runnable {
    final SearchCurrencyActivity searchActivity;

    public SearchCurrencyNoopRunnable(SearchCurrencyActivity searchActivity){

        this.searchActivity = searchActivity;
    }

    @Override
    public void run() {

    }
}
