/*
 * Serves as the base for the text-and-image lists: a subclass maps each item to a title, a second
 * line and an image URL, and may override onItemClick, and this class binds those values into
 * item_list rows for a RecyclerView. The list is held as given, not copied, so the count and the
 * rows always read the caller's list as it stands.
 */
package com.NorsaRa.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.NorsaRa.R;
import com.NorsaRa.utils.Utils;

import java.util.List;

/** A list of item_list rows: an image (none when image gives null), a title and a second line. */
public abstract class Item_List_Adapter<T> extends RecyclerView.Adapter<Item_List_Adapter.Holder> {

    /**
     * Package-visible so that subclasses can start screens from a tap.
     */
    final Context context;
    private final List<T> list;

    Item_List_Adapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String title(T item);

    abstract String subtitle(T item);

    abstract String image(T item);

    /**
     * Does nothing unless a subclass overrides it, so rows of those lists ignore taps.
     */
    void onItemClick(T item) {
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = list.get(position);
        holder.tv_item_title.setText(title(item));
        holder.tv_item_sub.setText(subtitle(item));
        // A null URL hides the image view; image is called twice, once for this check and once to
        // load.
        if (image(item) == null) {
            holder.img_item.setVisibility(View.GONE);
        } else {
            Utils.loadImageUsingGlidePlaceHolder(context, image(item), holder.img_item, R.mipmap.square_icon);
        }
        // The listener is set again on every bind, so a recycled row's tap goes to the item that
        // row now shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img_item;
        final TextView tv_item_title, tv_item_sub;

        Holder(View view) {
            super(view);
            img_item = view.findViewById(R.id.img_item);
            tv_item_title = view.findViewById(R.id.tv_item_title);
            tv_item_sub = view.findViewById(R.id.tv_item_sub);
        }
    }
}
