// Stand-in for the search box library's listener (com.wyt.searchbox), which no registry serves:
// told the keyword the user searched for.
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {

    void OnSearchClick(String keyword);
}
