/*
 * Shows a fixed list of language names chosen by a type string given to the constructor. dialect
 * fills 22 Chinese dialect names, ForeignLanguage fills 27 foreign language names, and any other
 * value leaves the list empty. Each row just shows one name.
 */
package com.tormeza.recorder.adapter;

import android.text.TextUtils;

import com.app.adapter.BaseQuickAdapter;
import com.app.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含方言或外语
 */
public class ContainLanguageAdapter extends BaseQuickAdapter<BaseViewHolder> {

    /**
     * Created when the field is initialised, so loadLanguages can add to it while the constructor
     * runs.
     */
    public List<String> languages = new ArrayList<>();

    public ContainLanguageAdapter(String type) {
        loadLanguages(type);
    }

    @Override
    public int getDefaultLayoutId() {
        return 2131427450;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.setText(2131231545, languages.get(position));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Adds names without clearing the list first. Calling it again with the same type repeats
     * every name, and a second type adds its names after the first.
     */
    public void loadLanguages(String type) {
        // Matching is exact and case-sensitive; a null type matches neither branch and leaves the
        // list unchanged.
        if (TextUtils.equals(type, "dialect")) {
            languages.add("粤语");
            languages.add("四川话");
            languages.add("湖北话");
            languages.add("上海话");
            languages.add("湖南话");
            languages.add("河南话");
            languages.add("浙江话");
            languages.add("东北话");
            languages.add("山东话");
            languages.add("天津话");
            languages.add("陕西话");
            languages.add("山西话");
            languages.add("贵州话");
            languages.add("云南话");
            languages.add("甘肃话");
            languages.add("维吾尔语");
            languages.add("苏州话");
            languages.add("闽南语");
            languages.add("江西话");
            languages.add("宁夏话");
            languages.add("广西话");
            languages.add("中文地方口音");
        } else if (TextUtils.equals(type, "ForeignLanguage")) {
            languages.add("英语");
            languages.add("日语");
            languages.add("西班牙语");
            languages.add("阿拉伯语");
            languages.add("哈萨克语");
            languages.add("韩语");
            languages.add("泰语");
            languages.add("印尼语");
            languages.add("俄语");
            languages.add("越南语");
            languages.add("法语");
            languages.add("德语");
            languages.add("意大利语");
            languages.add("印地语");
            languages.add("马来语");
            languages.add("菲律宾语");
            languages.add("泰米尔语");
            languages.add("葡萄牙语");
            languages.add("土耳其语");
            languages.add("波兰语");
            languages.add("乌克兰语");
            languages.add("罗马尼亚语");
            languages.add("荷兰语");
            languages.add("希腊语");
            languages.add("匈牙利语");
            languages.add("爪哇语");
            languages.add("孟加拉语");
        }
    }

}
