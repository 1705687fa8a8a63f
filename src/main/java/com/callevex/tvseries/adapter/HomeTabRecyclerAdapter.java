/*
 * Shows the home tab titles as SimpleZoomView rows and passes D-pad right presses from a tab into
 * that tab's content. setTabs stores the titles and refreshes all rows. bind writes the title and
 * installs a key listener. For tab positions 0 to 5, the listener checks a static view field on
 * the matching fragment class; if that field holds a view, it posts a TabEvent with the position
 * on the default EventBus and consumes the key. Other keys, other positions and null fields fall
 * through to normal handling.
 */
package com.callevex.tvseries.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callevex.tvseries.R;
import com.callevex.tvseries.event.TabEvent;
import com.callevex.tvseries.fragment.ModuleAlmostFragment;
import com.callevex.tvseries.fragment.ModuleCartoonFragment;
import com.callevex.tvseries.fragment.ModuleFunFragment;
import com.callevex.tvseries.fragment.ModuleMovieFragment;
import com.callevex.tvseries.fragment.ModuleMyFragment;
import com.callevex.tvseries.fragment.ModuleTeleplayFragment;
import com.callevex.tvseries.view.SimpleZoomView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTabRecyclerAdapter extends RecyclerView.Adapter<HomeTabRecyclerAdapter.MViewHolder> {
    private Context context;
    private List<String> tabs;

    public HomeTabRecyclerAdapter(Context c) {
        this.context = c;
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        String entity = (String) getItem(position);
        if (entity != null) {
            holder.bind(position, entity);
        }
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_tab_item, parent, false);
        return new MViewHolder(itemView);
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        if (tabs == null) {
            return null;
        }
        return tabs.get(position);
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTab)
        TextView tvTab;
        SimpleZoomView zoomView;
        
        public MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout's root must be a SimpleZoomView, or this cast throws ClassCastException.
            zoomView = (SimpleZoomView) itemView;
        }

        public void bind(int position, String tab) {
            tvTab.setText(tab);
            
            // Each bind sets a new listener that replaces the one from the row's previous
            // position, so the captured position matches the tab the row now shows.
            zoomView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The event action is not checked, so a key down and its key up both go
                    // through the branches below.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // The fields read are: 0 ModuleMyFragment.focusedView, 1
                        // ModuleAlmostFragment.focusedView, 2
                        // ModuleTeleplayFragment.lastFocusView, 3 ModuleMovieFragment.focusedView,
                        // 4 ModuleCartoonFragment.lastFocusedView, 5
                        // ModuleFunFragment.lastFocusedView.
                        if (position == 0) {
                            if (ModuleMyFragment.focusedView != null) {
                                // Returning true consumes the key, so the framework does not move
                                // focus itself. Example: right on tab 3 while
                                // ModuleMovieFragment.focusedView is set posts TabEvent(3).
                                EventBus.getDefault().post(new TabEvent(position));
                                return true;
                            }
                        } else if (position == 1) {
                            if (ModuleAlmostFragment.focusedView != null) {
                                EventBus.getDefault().post(new TabEvent(position));
                                return true;
                            }
                        } else if (position == 2) {
                            if (ModuleTeleplayFragment.lastFocusView != null) {
                                EventBus.getDefault().post(new TabEvent(position));
                                return true;
                            }

                        } else if (position == 3) {
                            if (ModuleMovieFragment.focusedView != null) {
                                EventBus.getDefault().post(new TabEvent(position));
                                return true;
                            }
                        } else if (position == 4) {
                            if (ModuleCartoonFragment.lastFocusedView != null) {
                                EventBus.getDefault().post(new TabEvent(position));
                                return true;
                            }
                        } else if (position == 5) {
                            if (ModuleFunFragment.lastFocusedView != null) {
                                EventBus.getDefault().post(new TabEvent(position));
                                return true;
                            }
                        }
                    }
                    // False leaves the key to the default focus handling.
                    return false;
                }
            });
        }
    }
}
