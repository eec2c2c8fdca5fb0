/*
 * Shows a plain text list of language names chosen by the key given to the constructor, with no
 * click handling. The key "dialect" yields 22 regional dialect and accent names, and
 * "ForeignLanguage" yields 27 foreign language names, all written in Chinese. Any other key, null
 * included, leaves the list empty.
 */
package app.adapter;

import android.text.TextUtils;

import com.tormeza.recorder.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.base.BaseViewHolder;

public class LanguageAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    public List<String> languages;

    /**
     * The keys matched here are the same two strings that AudioLanguageAdapter treats as opening a
     * sub list.
     */
    public LanguageAdapter(String key) {
        this.languages = new ArrayList<>();
        loadLanguages(key);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_language_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Each row only shows its string.
        holder.setText(R.id.content, languages.get(position));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Appends without clearing, so a second call with the same key lists every name twice; calling
     * with "dialect" twice gives 44 rows. Keys are compared case-sensitively, so "Dialect" matches
     * neither branch.
     */
    public void loadLanguages(String key) {
        if (TextUtils.equals(key, "dialect")) {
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
        } else if (TextUtils.equals(key, "ForeignLanguage")) {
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
