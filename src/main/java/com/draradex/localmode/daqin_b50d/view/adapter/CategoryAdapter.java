/*
 * Shows Category entries as rows with a title and an indicator strip. Rows are built by
 * createBinding and filled by onBindViewHolder from the list the base adapter holds.
 */
package com.draradex.localmode.daqin_b50d.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.databinding.LocalDaqinAdapterCategoryBinding;
import com.draradex.localmode.daqin_b50d.entity.Category;
import com.draradex.localmode.daqin_b50d.view.base.AbsBaseAdapter;

public final class CategoryAdapter extends AbsBaseAdapter<Category, LocalDaqinAdapterCategoryBinding> {

    @Override
    protected LocalDaqinAdapterCategoryBinding createBinding(@NonNull ViewGroup parent) {
        return LocalDaqinAdapterCategoryBinding.inflate(LayoutInflater.from(getContext()), parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        Category model = getList().get(position);
        holder.getBinding().tvTitle.setText(model.getCatalogTitle());
        // The selected row gets a theme-colored title and indicator, while every other row keeps
        // the default text color and a transparent indicator. Only the selected row's strip is
        // therefore visible.
        holder.getBinding().tvTitle.setTextColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_daqin_theme : R.color.local_daqin_text_default));
        holder.getBinding().viewIndicator.setBackgroundColor(getContext().getResources().getColor(isSelected(position) ? R.color.local_daqin_theme : R.color.local_daqin_transparent));

    }
}
