package app.adapter;

import android.view.View;

import com.tormeza.recorder.R;
import com.tormeza.recorder.module.Category;

import app.audio.SettingsPresenter;
import app.base.ListItemAdapter;
import app.base.ListItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed category list for the settings screen. Type 1 uses the vertical layout with four entries,
 * and type 2 uses the horizontal layout with five.
 */
public class CategoryAdapter extends ListItemAdapter<ListItemHolder> {
    public SettingsPresenter presenter;
    public int type;
    public List<Category> categories;

    public CategoryAdapter(SettingsPresenter presenter, int type) {
        this.presenter = presenter;
        this.type = type;
        this.categories = new ArrayList<>();
        // Fills the list during construction, because getItemCount reads it before any bind.
        loadCategories(type);
    }

    @Override
    public int getLayoutId() {
        // Every type other than 1, including unknown ones, gets the horizontal layout.
        if (type == 1) {
            return R.layout.item_category_vertical;
        } else {
            return R.layout.item_category_horizontal;
        }
    }

    @Override
    public void bindItem(ListItemHolder holder, int position) {
        final Category category = categories.get(position);
        holder.setTextRes(R.id.name_tv, category.getNameResId());
        holder.setImageResource(R.id.icon_iv, category.getIconRedId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.openCategory(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Appends without clearing first, so a second call duplicates the entries. An unknown type
     * adds nothing and leaves the list empty.
     */
    public final void loadCategories(int type) {
        if (type == 1) {
            categories.add(new Category(R.string.text_to_voice, R.drawable.explore_icon_speech_synthesis_01));
            categories.add(new Category(R.string.voice_to_text, R.drawable.explore_icon_voice_to_text_01));
            categories.add(new Category(R.string.audio_transform, R.drawable.explore_icon_audio_transcoding_01));
            categories.add(new Category(R.string.video_compress, R.drawable.explore_icon_image_compression_01));
        } else if (type == 2) {
            categories.add(new Category(R.string.audio_compose, R.drawable.audio_mix_icon_01));
            categories.add(new Category(R.string.audio_reduction, R.drawable.audio_reduction_icon_01));
            categories.add(new Category(R.string.audio_reduction_v2, R.drawable.audio_reduction_icon_02));
            categories.add(new Category(R.string.video_extract, R.drawable.audio_extract_list_icon));
            categories.add(new Category(R.string.video_compress_list, R.drawable.video_compress_list_icon));
        }
    }
}
