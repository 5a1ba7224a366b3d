/*
 * Wraps the options dialog layout in a typed view binding. The inflate overloads create the view
 * tree and pass it to bind, which looks up each required child by id and gathers them into one
 * immutable holder. The divider is an included layout, so it gets its own nested binding. If any
 * required view is missing, bind fails at once with the resource name of the first absent id
 * rather than returning a partly filled binding.
 */
package com.draradex.localmode.deye_5406_ble.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draradex.localmode.deye_5406_ble.R;

public final class LocalDeye5406WidgetOptionsDialogBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LocalDeye5406LayoutDividerBinding divider;

   @NonNull
   public final RecyclerView optionsList;

   @NonNull
   public final TextView cancelText;

   @NonNull
   public final TextView confirmText;

   @NonNull
   public final TextView titleText;

   private LocalDeye5406WidgetOptionsDialogBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LocalDeye5406LayoutDividerBinding divider,
      @NonNull RecyclerView optionsList,
      @NonNull TextView cancelText,
      @NonNull TextView confirmText,
      @NonNull TextView titleText
   ) {
      this.rootView = rootView;
      this.divider = divider;
      this.optionsList = optionsList;
      this.cancelText = cancelText;
      this.confirmText = confirmText;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static LocalDeye5406WidgetOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent and attachToParent false, the root gets no parent-derived layout params
      // and is not added anywhere; the caller must place it, for example as a dialog's content
      // view.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LocalDeye5406WidgetOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false and then adding the view manually keeps root pointing at
      // the inflated layout itself; passing true would make inflate return the parent instead, and
      // the bind lookups and cast would run against the wrong view.
      View root = inflater.inflate(R.layout.local_deye_5406_widget_options_dialog, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LocalDeye5406WidgetOptionsDialogBinding bind(@NonNull View rootView) {
      int id;
      // The labeled block lets each failed lookup jump straight to the error path, and because id
      // is reassigned before every lookup it always holds the id that failed.
      missingId: {
        id = R.id.ivDivider;
        View ivDivider = rootView.findViewById(id);
        if (ivDivider == null) {
          break missingId;
        }
        // The included divider layout is bound from its own root, so its inner views are reached
        // through this nested binding rather than through this class's fields.
        LocalDeye5406LayoutDividerBinding binding_ivDivider = LocalDeye5406LayoutDividerBinding.bind(ivDivider);

        id = R.id.lvOptions;
        RecyclerView optionsList = rootView.findViewById(id);
        if (optionsList == null) {
          break missingId;
        }

        id = R.id.tvCancel;
        TextView cancelText = rootView.findViewById(id);
        if (cancelText == null) {
          break missingId;
        }

        id = R.id.tvConfirm;
        TextView confirmText = rootView.findViewById(id);
        if (confirmText == null) {
          break missingId;
        }

        id = R.id.tvItemTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
          break missingId;
        }

        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        return new LocalDeye5406WidgetOptionsDialogBinding((RelativeLayout) rootView,
            binding_ivDivider, optionsList, cancelText, confirmText, titleText);
      }
      // getResourceName yields the full "package:id/name" form, so the message identifies exactly
      // which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
