/*
 * Empty abstract RecyclerView adapter with the generic ViewHolder type.
 */
package com.priberio.btnotifier.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
