package com.example.wwwholesale.listener;

import com.example.wwwholesale.bean.BillBean;

/**
 * The actions of an order row in MyBillAdapter.
 */
public interface BillClick {
    void cancel(BillBean.Data billBean);

    void toDetail(BillBean.Data billBean);

    void toPay(BillBean.Data billBean);

    void toCommit(BillBean.Data billBean);
}
