package com.example.wwwholesale.listener;

import com.example.wwwholesale.bean.MainBean;

/**
 * The actions of a published product's row in HistoryIssueAdapter.
 */
public interface IssueClick {
    void undo(MainBean.HotProduct product);

    void update(MainBean.HotProduct product);
}
