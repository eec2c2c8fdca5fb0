/*
 * Same single callback as CategoryListView: receives a list of Category beans.
 */
package app.view;

import com.app.module.protocol.bean.Category;

import java.util.List;

import mvp.MvpView;

public interface CategoryView extends MvpView {

    void showCategories(List<Category> categories);
}
