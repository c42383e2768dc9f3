/*
 * Shows a paged list of circle trends on top of a shared recycler-list base fragment, filtered by
 * the selected circle and an isMe flag. The flag travels through the fragment arguments and is
 * read on attach. Selecting a circle reloads page one while the fragment is added, and a
 * MESSAGE_REFRESH_CIRCLE_DELET event does the same while the view exists. Item taps open trend
 * details, circle-name taps open the circle screen and image taps open a photo viewer. Likes are
 * toggled on the server before the local item changes.
 */
package love.wintrue.com.agr.ui.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavimex.base.adapter.BaseAdapter;
import com.quavimex.base.adapter.BaseViewHolder;
import com.quavimex.base.imageviewer.ImageViewerBuilder;
import com.quavimex.base.imageviewer.SimplePhoto;
import com.quavimex.base.imageviewer.SimpleViewerCustomizer;
import com.quavimex.base.imageviewer.core.Photo;
import com.quavimex.base.imageviewer.core.viewer.SimpleDataProvider;
import com.quavimex.base.imageviewer.core.viewer.SimpleImageLoader;
import com.quavimex.base.imageviewer.core.viewer.SimpleTransformer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.agr.R;
import love.wintrue.com.agr.base.BaseRecyclerViewFragment;
import love.wintrue.com.agr.bean.CircleTrendBean;
import love.wintrue.com.agr.bean.PlantingCircleBean;
import love.wintrue.com.agr.eventBus.MessageEvent;
import love.wintrue.com.agr.http.AbstractHttpResponseHandler;
import love.wintrue.com.agr.http.task.CircleTrendLikeSwitchTask;
import love.wintrue.com.agr.http.task.GetCirclesTrendListTask;
import love.wintrue.com.agr.ui.circle.adapter.CirclesTrendListAdapter;
import love.wintrue.com.agr.utils.ActivityUtil;

/**
 * 圈子动态列表
 */
public class CircleListFragment extends BaseRecyclerViewFragment<CircleTrendBean.CircleTrendContentBean> {

    /**
     * Arguments key for the isMe flag, which onAttach reads back.
     */
    private static final String ARGUMENT_KEY_CIRCLES_LIST_ISME = "CircleListFragment.circles_list_isme";
    private PlantingCircleBean.PlantingCircleContentBean mCircle;  // 当前选中的圈子
    private boolean mCircleIsMe = false;    // 是否是[我的]

    /**
     * Use this factory instead of the constructor so the flag is kept in the arguments bundle,
     * which survives fragment recreation.
     */
    public static CircleListFragment createCircleListFragment(boolean isMe) {
        // 创建fragment
        CircleListFragment fragment = new CircleListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGUMENT_KEY_CIRCLES_LIST_ISME, isMe);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Requires arguments to be set, which the factory method ensures. A missing key defaults
        // to false.
        mCircleIsMe = getArguments().getBoolean(ARGUMENT_KEY_CIRCLES_LIST_ISME, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered once the view exists and unregistered in onDestroyView, so events only arrive
        // while the view is alive.
        super.onViewCreated(view, savedInstanceState);
        // 为fragment注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the circle that later requests filter by. Before the fragment is added only the field
     * changes, and the next list request picks it up.
     */
    public void setSelectedCircle(PlantingCircleBean.PlantingCircleContentBean circle) {
        mCircle = circle;

        if (isAdded()) {
            requestList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解注册
        EventBus.getDefault().unregister(this);
    }

    // ------------------------------------------------------------------ 事件

    public void onEventMainThread(MessageEvent event) {
        // 监听事件

        if (event == null) {
            return;
        }

        // Only this exact event type string triggers a refresh; all other events are ignored.
        if (TextUtils.equals(event.getType(), "MESSAGE_REFRESH_CIRCLE_DELET")) {
            // 刷新动态
            requestList(true);
        }
    }

    // ------------------------------------------------------------------ override

    @Override
    protected BaseAdapter<CircleTrendBean.CircleTrendContentBean, BaseViewHolder> createAdapter() {
        // The adapter receives the isMe flag, so the flag must already hold its argument value
        // when this runs.
        CirclesTrendListAdapter adapter = new CirclesTrendListAdapter(mCircleIsMe, false);

        // The likes text toggles the like, and the circle name opens that trend's circle; taps on
        // any other child view are ignored.
        adapter.setOnItemChildClickListener((baseAdapter, view, i) -> {

            switch (view.getId()) {
                case R.id.circle_trend_likes_text:
                    // 点赞按钮
                    httpRequestLikeCircle(i);
                    break;
                case R.id.circle_name_text:
                    // 圈子名称
                    CircleTrendBean.CircleTrendContentBean contentBean = adapter.getItem(i);

                    long circleId = contentBean.getCircleId();
                    Bundle bundle = new Bundle();
                    // Only the id is passed, so CircleInfoActivity fetches the circle info itself
                    // before it can show a header.
                    bundle.putSerializable(CircleInfoActivity.INTENT_KEY_CIRCLE_ID, circleId);
                    ActivityUtil.next(requireActivity(), CircleInfoActivity.class, bundle, false);
                    break;
            }
        });

        adapter.setOnImageClickListener((itemPosition, photoIndex, view) -> {
            // 点击查看图片

            List<String> imgUrlList = adapter.getItem(itemPosition).getTrendPicUrlList();
            // Unlike the circle screen, the item position is used as is, with no header offset.
            if (imgUrlList == null || imgUrlList.isEmpty()) {
                return;
            }

            // Same photo list build as on the circle screen: the photo at photoIndex becomes the
            // start photo, and with no match the viewer does not open.
            List<Photo> photos = new ArrayList<>();
            SimplePhoto thumbnail = null;
            for (int i = 0; i < imgUrlList.size(); ++i) {
                SimplePhoto photo = new SimplePhoto(imgUrlList.get(i), i);
                photos.add(photo);

                if (photoIndex == i) {
                    thumbnail = photo;
                }
            }

            if (thumbnail == null) {
                return;
            }

            ImageViewerBuilder builder = new ImageViewerBuilder(
                    requireActivity(),
                    new SimpleTransformer(),
                    new SimpleDataProvider(thumbnail, photos),
                    new SimpleImageLoader()
            );

            SimpleViewerCustomizer customizer = new SimpleViewerCustomizer();
            customizer.process(requireActivity(), builder);
            builder.show();
        });

        return adapter;
    }

    @Override
    public void requestList(final boolean refresh) {
        // 请求圈子动态列表

        if (!isAdded()) {
            // Skips requests while the fragment is not added, because requireContext would throw
            // there.
            return;
        }

        // Without refresh, the inherited pageFrom is sent unchanged.
        if (refresh) {
            pageFrom = 1;
        }
        // With no circle selected, circle id 0 is sent. Example: no selection with isMe true sends
        // id 0 and isMe true.
        GetCirclesTrendListTask getCirclesTrendListTask = new GetCirclesTrendListTask(requireContext(), pageFrom, DEFAULT_REQUEST_LIST_SIZE, (mCircle != null ? mCircle.getCircleId() : 0), mCircleIsMe);
        getCirclesTrendListTask.setCallBack(false, new AbstractHttpResponseHandler<CircleTrendBean>() {

            @Override
            public void onSuccess(CircleTrendBean result) {
                // The empty view's message is set on every success, before the list is filled.
                emptyView.showEmpty(getString(R.string.common_data_empty));

                if (refresh) {
                    adapter.setList(result.getContent());
                } else {
                    adapter.addData(result.getContent());
                }

                // Called after the adapter already holds the new items, and passes the response's
                // page info.
                handleSuccess(result.getPage());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // The base class is told whether the failed request was a refresh.
                handleFail(refresh);
                showToastMsg(errorMsg);
            }
        });
        // Tied to the view's lifecycle owner, which requires the view to exist at this point.
        getCirclesTrendListTask.send(getViewLifecycleOwner());
    }

    /**
     * Opens trend details with the tapped bean serialized into the bundle.
     */
    @Override
    protected void onItemClicked(CircleTrendBean.CircleTrendContentBean contentBean) {
        // 查看动态详情
        Bundle bundle = new Bundle();
        bundle.putSerializable(CircleTrendInfoActivity.INTENT_KEY_CIRCLE_TREND_CONTENT, contentBean);
        ActivityUtil.next(requireActivity(), CircleTrendInfoActivity.class, bundle, false);
    }

    // ------------------------------------------------------------------ http

    private void httpRequestLikeCircle(final int position) {
        // 点赞/取消点赞

        CircleTrendBean.CircleTrendContentBean contentBean = adapter.getItem(position);

        // Requests the opposite of the current like state, and the bean changes only after
        // success. Example: a liked trend with 8 likes becomes unliked with 7.
        final boolean isLike = !contentBean.isLiked();
        CircleTrendLikeSwitchTask likeSwitchTask = new CircleTrendLikeSwitchTask(requireContext(), contentBean.getTrendId(), isLike);
        likeSwitchTask.setCallBack(false, new AbstractHttpResponseHandler<String>() {

            @Override
            public void onSuccess(String result) {

                contentBean.setLiked(isLike);

                if (isLike) {
                    contentBean.setLikes(contentBean.getLikes() + 1);

                    Toast.makeText(requireContext(), R.string.common_like_success, Toast.LENGTH_SHORT).show();
                } else {
                    contentBean.setLikes(contentBean.getLikes() - 1);

                    Toast.makeText(requireContext(), R.string.common_unlike_success, Toast.LENGTH_SHORT).show();
                }

                // position is used directly as the adapter row, without the header offset that the
                // circle screen adds.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                showToastMsg(errorMsg);
            }
        });
        // Tied to the view lifecycle, like the list request.
        likeSwitchTask.send(getViewLifecycleOwner());
    }

}
