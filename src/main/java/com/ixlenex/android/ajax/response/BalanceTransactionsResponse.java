/*
 * Response envelope whose details hold a list of BalanceTransaction entries.
 */
package com.ixlenex.android.ajax.response;

import com.ixlenex.android.models.BalanceTransaction;

import java.util.List;

public class BalanceTransactionsResponse extends GyftResponse<List<BalanceTransaction>> {

}
