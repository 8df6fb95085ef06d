/*
 * Maps favorite-list type strings to layout resources, then maps those layout ids back to view
 * holders, so each layout id also serves as the view type. Only NORMAL_LIST selects the normal
 * layout. Any other string, including null, falls through to the mix layout, and
 * onCreateViewHolder splits the same way.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.type

import android.view.View
import androidx.fragment.app.Fragment
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder
import com.zentalia.lpmsrecyclerview.type.TypeFactory
import com.galsaza.R
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.holder.MixViewHolder
import com.galsaza.view.pagesmsccontent.menu_favorite.lpmusic.holder.NormalListViewHolder

class ListTypeFactory(var fragment: Fragment?) : TypeFactory {

    companion object FavoriteLayoutType {
        const val NORMAL_LIST = "Normal List"
        const val MIX_LIST = "Mix List"
    }


    override fun type(type: String?): Int {
        return when (type) {
            NORMAL_LIST -> {
                R.layout.item_favorite_normal
            }
            else -> {
                R.layout.item_favorite_mix
            }
        }
    }


    override fun onCreateViewHolder(itemView: View, viewType: Int): BetterViewHolder {
        return when (viewType) {
            // Both branches use fragment!!, so fragment must be non-null whenever a holder is
            // created, or a NullPointerException is thrown.
            R.layout.item_favorite_normal -> NormalListViewHolder(fragment!!, itemView)
            else -> MixViewHolder(fragment!!, itemView)
        }
    }
}
