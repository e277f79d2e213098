/*
 * Groups recorded videos by app package and shows them as an expandable list: one header row per
 * group, with the rows of at most one expanded group placed directly below its header. Grouping
 * and sorting happen once, in the constructor. After that, groups and expandedIndex are the shared
 * state from which getItemCount, getItemViewType and getItem derive the row layout. Header taps
 * change expandedIndex and post the matching insert and remove notices, and removeVideo keeps the
 * groups, the index and the notices in step when a video goes away. Video rows broadcast play and
 * share requests and take thumbnails from the icon loader's cache.
 */
package app.promo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.db.AppDatabase;
import app.handlers.IconLoader;
import app.model.AppEntry;
import app.model.RecordData;
import app.model.ThumbnailInfo;
import com.ralretra.findlocation.colortheme.AutoCallAdModule.MyMainApplication;
import com.ralretra.findlocation.colortheme.R;
import app.ads.AdHelper;

import androidx.appcompat.widget.PopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Static, so it is shared by every adapter instance; a tap on a video row sets it before the
     * playability check.
     */
    public static RecordData selectedVideo;
    public List<VideoGroup> groups;
    /**
     * -1 when every group is collapsed; otherwise the index in groups of the one expanded group.
     */
    public int expandedIndex = -1;

    public VideoListAdapter(Context context, List<RecordData> dataList, boolean expandFirstGroup) {
        this.context = context;

        int count = dataList.size();
        // HashMap accepts a null package name, so videos without one form a single group whose
        // header is drawn as the desktop entry.
        Map<String, VideoGroup> groupMap = new HashMap<>();
        for (int i = 0; i < count; i++) {
            RecordData data = dataList.get(i);
            VideoGroup group = groupMap.get(data.packageName);
            if (group == null) {
                group = new VideoGroup(data.packageName, new ArrayList<RecordData>());
                groupMap.put(data.packageName, group);
            }
            group.videos.add(data);
        }
        groups = new ArrayList<>();
        for (Map.Entry<String, VideoGroup> entry : groupMap.entrySet()) {
            VideoGroup group = entry.getValue();
            // Videos within each group use RecordData's own ordering. Groups then use
            // VideoGroup.compareTo, which puts first the group whose first video has the latest
            // recordTime.
            Collections.sort(group.videos);
            groups.add(group);
        }
        Collections.sort(groups);

        // Expanding needs at least one group; with no groups, expandedIndex stays -1 and the list
        // has no rows.
        if (expandFirstGroup && groups.size() > 0) {
            expandedIndex = 0;
        }
    }

    @Override
    public int getItemCount() {
        // The rows are all the group headers plus the videos of the expanded group. For example, 3
        // groups with group 1 expanded and holding 4 videos give 7 rows.
        if (expandedIndex == -1) {
            return groups.size();
        } else {
            VideoGroup group = groups.get(expandedIndex);
            return group.getVideoCount() + groups.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (expandedIndex == -1) {
            return 1;
        }
        // Video rows run from expandedIndex + 1 through expandedIndex + count. In the example
        // above, rows 2 to 5 are type 2, and rows 0, 1 and 6 are headers.
        if (position > expandedIndex && position <= (groups.get(expandedIndex).getVideoCount() + expandedIndex)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Maps a row to its group or video using the same layout as getItemViewType. Headers at or
     * before the expanded one keep their own index. Video rows subtract the header offset, so row
     * 3 gives video 1. Headers below the videos subtract the video count, so row 6 gives group 2.
     */
    public final Object getItem(int position) {
        if (expandedIndex == -1) {
            return groups.get(position);
        }
        VideoGroup expandedGroup = groups.get(expandedIndex);
        if (position <= expandedIndex) {
            return groups.get(position);
        } else if (position <= (expandedIndex + expandedGroup.getVideoCount())) {
            return expandedGroup.videos.get(position - expandedIndex - 1);
        } else {
            return groups.get(position - expandedGroup.getVideoCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates the header layout and any other type inflates the detail layout; the
        // holder looks up only the views for its type.
        return new VideoItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 1 ? R.layout.item_video_title : R.layout.item_video_detail, viewGroup, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoItemHolder holder = (VideoItemHolder) viewHolder;
        if (holder.viewType == 1) {
            VideoGroup group = (VideoGroup) getItem(position);
            holder.group = group;
            if (group.appPackage != null) {
                Drawable icon = IconLoader.getInstance().loadIcon(group.appPackage);
                holder.appIconView.setImageDrawable(icon);
                // The name comes from the app entry map when it holds this package; otherwise the
                // package name itself is shown.
                AppEntry entry = AdHelper.appEntries.get(group.appPackage);
                String name = entry != null ? entry.appName : group.appPackage;
                holder.appNameView.setText(name);
            } else {
                holder.appIconView.setImageResource(R.drawable.ic_desktop);
                holder.appNameView.setText(R.string.label_desktop);
            }
            holder.countView.setText("");
            // The arrow reflects whether this group is the expanded one, since a recycled header
            // may have shown the other state.
            holder.updateExpandIcon(groups.indexOf(group) == expandedIndex);
        } else if (holder.viewType == 2) {
            RecordData data = (RecordData) getItem(position);
            holder.video = data;
            // Keeps the text after the last slash, up to its first dot, so /a/clip.v2.mp4 shows as
            // clip; a name with no dot is kept whole.
            String name = data.path.substring(data.path.lastIndexOf("/") + 1);
            if(name.indexOf(".")!=-1)
                name =name.substring(0,name.indexOf("."));// remove extension of video
            holder.videoNameView.setText(name);
            if (new File(data.path).exists()) {
                IconLoader iconLoader = IconLoader.getInstance();
                // Thumbnails are cached by record id, and a cached entry is applied straight away.
                ThumbnailInfo info = iconLoader.thumbnailCache.get(data.id);
                if (info == null) {
                    // thumbnail not cached yet, load it in the background
                    iconLoader.new ThumbnailTask().execute(new VideoItemHolder[]{holder});
                }
                if (info != null) {
                    holder.bindInfo(info);
                }
            }

            if (new File(data.path).exists()) {
                holder.container.setVisibility(View.VISIBLE);
            } else {
                // A missing file deletes its database record and hides the row's container, but
                // the video stays in groups, so the row keeps its position and still counts toward
                // the row total.
                AppDatabase.getInstance().removeRecord(holder.video);
                holder.container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles only the first group whose package matches, then returns whether or not the video
     * was found. The video row is reported removed only while its group is expanded. A group left
     * empty loses its header row; the list collapses if it was the expanded one.
     */
    public void removeVideo(RecordData data) {
        String appPackage = data.packageName;
        int count = groups.size();
        for (int i = 0; i < count; i++) {
            VideoGroup group = groups.get(i);
            // Matches by reference or by equals, so a null package finds the group that was built
            // for null.
            if (group.appPackage == appPackage || (group.appPackage != null && appPackage != null && group.appPackage.equals(appPackage))) {
                int index = group.videos.indexOf(data);
                if (index != -1) {
                    group.videos.remove(index);
                    if (expandedIndex == i) {
                        // The video's row is the expanded header's row plus its index plus one.
                        // Rows of a collapsed group are not on screen, so no notice is posted for
                        // them.
                        notifyItemRemoved(expandedIndex + index + 1);
                    }
                    // A header past the expanded group sits below that group's video rows.
                    int row = expandedIndex != -1 && i > expandedIndex ? i + groups.get(expandedIndex).getVideoCount() : i;

                    // An emptied group loses its header row. Removing a group that sits before the
                    // expanded one shifts the expanded group up, so expandedIndex is decremented
                    // to keep pointing at it; for example, expanded 3 with group 1 removed becomes
                    // 2.
                    if (group.videos.size() == 0) {
                        groups.remove(i);
                        notifyItemRemoved(row);
                        if (expandedIndex == i) {
                            expandedIndex = -1;
                        } else if (expandedIndex > i) {
                            expandedIndex--;
                        }
                    } else {
                        // A group that still has videos gets its header rebound instead.
                        notifyItemChanged(row);
                    }
                }
                return;
            }
        }

    }

    public class VideoItemHolder extends RecyclerView.ViewHolder {

        /**
         * 1 for a group header and 2 for a video row; the view fields of the other kind stay null.
         */
        public int viewType;

        public VideoGroup group;
        public ImageView appIconView;
        public TextView appNameView;
        public TextView countView;
        public ImageView stateIcon;

        public LinearLayout container;
        public ImageView previewView;

        public TextView durationView;
        public TextView sizeView;
        public TextView videoNameView;
        public RecordData video;

        public VideoItemHolder(View itemView, int type) {
            super(itemView);
            this.viewType = type;
            if (viewType == 1) {
                appIconView = itemView.findViewById(R.id.ivt_img_app);
                appNameView = itemView.findViewById(R.id.ivt_txt_name);
                countView = itemView.findViewById(R.id.ivt_txt_count);
                stateIcon = itemView.findViewById(R.id.ivt_img_state);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoListAdapter outerAdapter = outerAdapter();
                        // The group is looked up in the current list because positions shift as
                        // groups are removed; VideoGroup does not override equals, so the match is
                        // by identity, and a group no longer listed ignores the tap.
                        int index = outerAdapter.groups.indexOf(group);
                        if (index != -1) {
                            boolean expand;
                            if (outerAdapter.expandedIndex == -1) {
                                outerAdapter.expandedIndex = index;
                                expand = true;
                            } else if (outerAdapter.expandedIndex == index) {
                                outerAdapter.expandedIndex = -1;
                                notifyItemChanged(index);
                                int videoCount = outerAdapter.groups.get(index).getVideoCount();
                                notifyItemRangeRemoved(index + 1, videoCount);
                                expand = false;
                            } else {
                                // Switching collapses the old group's rows first, so the new
                                // header's row equals its group index when its videos are inserted
                                // below it.
                                int old = outerAdapter.expandedIndex;
                                outerAdapter.expandedIndex = index;
                                notifyItemChanged(old);
                                int videoCount = outerAdapter.groups.get(old).getVideoCount();
                                notifyItemRangeRemoved(old + 1, videoCount);
                                expand = true;
                            }
                            if (expand) {
                                notifyItemChanged(index);
                                int videoCount = outerAdapter.groups.get(index).getVideoCount();
                                notifyItemRangeInserted(index + 1, videoCount);
                            }
                            // Updates this header's arrow at once rather than waiting for a
                            // rebind.
                            updateExpandIcon(expand);
                        }
                    }
                });
            } else {
                container = itemView.findViewById(R.id.ll_main);
                previewView = itemView.findViewById(R.id.ivd_img_preview);
                durationView = itemView.findViewById(R.id.ivd_txt_duration);
                sizeView = itemView.findViewById(R.id.ivd_txt_size);
                videoNameView = itemView.findViewById(R.id.ivd_txtName);
                ImageView btnOptions = itemView.findViewById(R.id.menuBtn);

                btnOptions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Delete asks for confirmation and hands this holder to both dialog
                        // listeners; share broadcasts the video's path.
                        PopupMenu popupMenu = new PopupMenu(context, view);
                        popupMenu.inflate(R.menu.popup_menu);
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.item_delete) {
                                    new AlertDialog.Builder(context)
                                            .setMessage(R.string.are_you_sure_you_want_to_delete_this_video)
                                            .setPositiveButton(R.string.yes, new DeleteVideoListener(VideoItemHolder.this))
                                            .setNegativeButton(R.string.no, new DismissDialogListener(VideoItemHolder.this))
                                            .show();
                                    return true;
                                } else if (item.getItemId() == R.id.item_share) {
                                    Intent intent = new Intent("com.eaglemobi.gamerecorder.sharevideo");
                                    intent.putExtra("path", video.path);
                                    MyMainApplication.receiverHelper.sendBroadcast(intent);
                                    return true;
                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });

                previewView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Records the video in selectedVideo first. If the file is gone, canPlay
                        // shows a toast and the video is dropped from the list through
                        // removeVideo.
                        VideoListAdapter.selectedVideo = video;
                        if (canPlay()) {
                            Intent intent = new Intent("com.eaglemobi.gamerecorder.playvideo");
                            intent.putExtra("path", video.path);
                            MyMainApplication.receiverHelper.sendBroadcast(intent);
                        } else {
                            outerAdapter().removeVideo(video);
                        }
                    }
                });

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoListAdapter.selectedVideo = video;
                        if (canPlay()) {
                            Intent intent = new Intent("com.eaglemobi.gamerecorder.playvideo");
                            intent.putExtra("path", video.path);
                            MyMainApplication.receiverHelper.sendBroadcast(intent);
                        } else {
                            outerAdapter().removeVideo(video);
                        }
                    }
                });
            }
        }

        /**
         * Besides giving its answer, shows a long toast when the file no longer exists.
         */
        public boolean canPlay() {
            if (new File(video.path).exists()) {
                return true;
            } else {
                Toast.makeText(context, R.string.tips_video_has_removed, Toast.LENGTH_LONG).show();
                return false;
            }
        }

        public void updateExpandIcon(boolean expand) {
            if (expand) {
                stateIcon.setImageResource(R.drawable.ic_hide);
            } else {
                stateIcon.setImageResource(R.drawable.ic_show);
            }
        }

        final VideoListAdapter outerAdapter() {
            return VideoListAdapter.this;
        }

        public void bindInfo(ThumbnailInfo info) {
            // Applies info only when its videoId equals the bound video's id. A holder rebound
            // to another video before a background load finishes therefore keeps its own content.
            if (info.videoId == video.id) {
                previewView.setImageBitmap(info.thumbnail);
                durationView.setText(info.durationText);
                sizeView.setText(info.sizeText);
            }
        }
    }

    public class VideoGroup implements Comparable {
        public String appPackage;
        public List<RecordData> videos;

        public VideoGroup(String app, List<RecordData> list) {
            appPackage = app;
            videos = list;
        }

        public int getVideoCount() {
            return videos.size();
        }

        @Override
        public int compareTo(Object another) {
            // When both groups have videos, the one whose first video has the larger recordTime
            // sorts first: a group starting at 200 comes before one starting at 100. If either
            // group is empty, the group with more videos sorts first.
            VideoGroup o = (VideoGroup) another;
            if (getVideoCount() > 0 && o.getVideoCount() > 0) {
                return Long.compare(o.videos.get(0).recordTime, videos.get(0).recordTime);
            }
            return o.getVideoCount() - getVideoCount();

        }
    }
}
