/*
 * A long-lived singleton that drives the GalleryPick library to take photos with the camera or
 * pick them from the album. Every launch wraps a callback in an IHandlerCallBack, builds
 * galleryConfig with it, then opens the camera or album; the open helpers only adjust that config,
 * so it must be built first. The adapter flow shares imgList and photoAdapter:
 * initPhotoSearchAdapter must run before its photograph and album callbacks fire, since they write
 * to both. The other launchers pass results to a caller's HandlerCallBack as the first path and
 * the full list.
 */
package com.selbeto.health.util.image;

import android.app.Activity;

import com.selbeto.health.ui.adapter.order.OrderAddPhotoAdapter;
import com.selbeto.health.ui.dialog.PhotoSelectionDialog;
import com.yancy.gallerypick.activity.ViewBigImageActivity;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择类工具（用于获取图库或者拍摄照片）
 */
public class PhotoSearch {

    /**
     * Rebuilt on every launch; it is null until the first initGalleryConfig or
     * initGalleryConfigNoImglist call.
     */
    private GalleryConfig galleryConfig;
    /**
     * Upper bound for album selection; startPhotographingList subtracts the number of photos a
     * caller already has from it.
     */
    private int maxAddAlbum = 8;  //最多选择图片的个数
    private OrderAddPhotoAdapter photoAdapter;
    /**
     * Shared list of chosen photo paths; it backs the adapter and is passed to GalleryPick as the
     * already-selected paths, and the callbacks below may replace the reference.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private static PhotoSearch single;
    protected HandlerCallBack mOnItemClickListener;

    private PhotoSearch() {
    }

    /**
     * 单例获取对象
     *
     * @return
     */
    public static PhotoSearch getInstance() {
        // Created on first call; because the instance lives on, its list, adapter and config carry
        // over between screens until cleared or rebuilt.
        if (null == single) {
            single = new PhotoSearch();
        }
        return single;
    }


    /**
     * 初始化开单页面 图片上传功能
     *
     * @param mBaseActivity
     */
    public OrderAddPhotoAdapter initPhotoSearchAdapter(Activity mBaseActivity, int ITEMSIZE, onPublishPictureClickListener mPublishPictureClickListener) {
        // Clearing before building the adapter starts each form with no photos, since the
        // singleton would otherwise keep the previous form's paths.
        imgList.clear();
        photoAdapter = new OrderAddPhotoAdapter(imgList, mBaseActivity, ITEMSIZE);
        photoAdapter.setOnItemClickListener(new OrderAddPhotoAdapter.OnItemClickListener() {
            @Override
            public void onAddClick() {
                PhotoSelectionDialog.showDialog(mBaseActivity, new PhotoSelectionDialog.PhotoSelectionDialogCallBack() {
					@Override
					public void Photograph() {
					    // The caller hears of the camera choice before the camera opens; the
					    // photograph callback then appends one path to imgList.
					    mPublishPictureClickListener.onAddPhotographClick();
						IHandlerCallBack iHandlerCallBack = initAddPhotographGallery();
						initGalleryConfig(iHandlerCallBack);
						GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(mBaseActivity);

					}

					@Override
					public void rlAlbum() {
						// The album callback replaces the whole list with the picker's result, and
						// openAlbumMulti allows up to maxAddAlbum (8) selections.
						IHandlerCallBack iHandlerCallBack = initAddAlbumGallery();
						initGalleryConfig(iHandlerCallBack);
						openAlbumMulti(mBaseActivity);
					}
				});
            }

            @Override
            public void ondeleteClick(int position) {
                // After the adapter removes the item, imgList is pointed at the adapter's data, so
                // the next config's pathList matches what is shown.
                photoAdapter.removeItemPosition(position);
                imgList = (ArrayList<String>) photoAdapter.getDatas();
            }

            @Override
            public void onItemOnClick(int position, List<String> imgList) {
                //查看大图
                ViewBigImageActivity.startImageList(mBaseActivity,position,imgList,imgList);
            }
        });

        return photoAdapter;
    }

    /**
     * 问诊笔记拍摄照处方
     */
    public void startPublishNotePhotographing(Activity mBaseActivity) {
		// Relies on photoAdapter from initPhotoSearchAdapter, because the photograph callback adds
		// the new path there.
		IHandlerCallBack iHandlerCallBack = initAddPhotographGallery();
        initGalleryConfig(iHandlerCallBack);
		GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(mBaseActivity);
	}

    /**
     * 直接拍照获取图片的回调
     *
     * @return
     */
    private IHandlerCallBack initAddPhotographGallery() {

        return new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Null or empty results are ignored; otherwise only the first path is appended and
                // the adapter redrawn.
                if (null == photoList || photoList.size() <= 0) {
                    return;
                } else {
                    String path = photoList.get(0);
                    imgList.add(path);
                    photoAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {
            }
        };
    }

    /**
     * 初始化开单页面 图片上传功能  多图选择
     */
    private IHandlerCallBack initAddAlbumGallery() {
        return new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // The picker's list replaces imgList outright rather than being appended, and the
                // adapter is refreshed with the same list.
                imgList = (ArrayList<String>) photoList;
                photoAdapter.refreshData(photoList);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {
            }
        };
    }


    /**
     * 图库选择照片，不记录已选图片
     *
     * @param mNoImgList
     */
    public void startPhotographingListNoImglist(Activity mNoImgList, HandlerCallBack handlerCallBack) {
        // Uses the config without pathList, so the album opens with nothing pre-selected, whatever
        // imgList holds.
        IHandlerCallBack iHandlerCallBack = initHandlerCallBack(handlerCallBack);
        initGalleryConfigNoImglist(iHandlerCallBack);
        openAlbumMulti(mNoImgList);
    }


    /**
     * get PublishPictureClick
     */
    public interface onPublishPictureClickListener {
        //拍摄照射处方
        void onAddPhotographClick();
    }

    /**
     * @param mPublishDuiMsgActivity 相册选择照片
     */
    public void startPhotographingList(Activity mPublishDuiMsgActivity, int size, HandlerCallBack handlerCallBack) {
        // Clearing first means the list handed to pathList is empty when the config is built.
        imgList.clear();
        // Remaining slots: with maxAddAlbum 8 and size 3 the album allows 5 more; a size of 8 or
        // more gives 0 or less, which is passed to maxSize as is.
        int addAlbum = maxAddAlbum - size;
        IHandlerCallBack iHandlerCallBack = initHandlerCallBack(handlerCallBack);
        initGalleryConfig(iHandlerCallBack);
        openAlbumListMaxSIze(mPublishDuiMsgActivity, addAlbum);
    }

    /**
     * @param mPublishNotesActivity 相册选择照片
     */
    public void startPhotoPublishNoteList(Activity mPublishNotesActivity, int size, HandlerCallBack handlerCallBack) {
        // Same steps as startPhotographingList: clear, compute 8 - size, build the config, open
        // the album with that limit.
        imgList.clear();
        int addAlbum = maxAddAlbum - size;
        IHandlerCallBack iHandlerCallBack = initHandlerCallBack(handlerCallBack);
        initGalleryConfig(iHandlerCallBack);
        openAlbumListMaxSIze(mPublishNotesActivity, addAlbum);
    }

    /**
     * @param baseActivity 拍摄照片
     */
    public void startPhotographing(Activity baseActivity, HandlerCallBack handlerCallBack) {
        // The camera opens directly with the base config; the result reaches handlerCallBack
        // through initHandlerCallBack.
        IHandlerCallBack iHandlerCallBack = initHandlerCallBack(handlerCallBack);
        initGalleryConfig(iHandlerCallBack);
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(baseActivity);
    }

    /**
     * @param mBaseActivity
     */
    public void startPhotoSearch(Activity mBaseActivity, HandlerCallBack handlerCallBack) {
        // Opens a single-select album with cropping, through openGallerypick.
        IHandlerCallBack iHandlerCallBack = initHandlerCallBack(handlerCallBack);
        initGalleryConfig(iHandlerCallBack);
        openGallerypick(mBaseActivity);
    }


    private IHandlerCallBack initHandlerCallBack(HandlerCallBack CallBack) {
        return new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Null or empty results reach neither callback; otherwise onSuccessSingle gets the
                // first path and then onSuccessList gets the whole list, in that order.
                if (null == photoList || photoList.size() <= 0) {
                    return;
                } else {
                    CallBack.onSuccessSingle(photoList.get(0));
                    CallBack.onSuccessList(photoList);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };
    }

    /**
     * 拍摄照片 或者 图库选择照片的回调
     */
    public interface HandlerCallBack {
        /**
         * Receives the first path of a non-empty result, called just before onSuccessList.
         */
        void onSuccessSingle(String photoList);

        void onSuccessList(List<String> photoList);
    }

    /**
     * 单纯的图库选择的
     *
     * @param mBaseActivity
     */
    private void openGallerypick(Activity mBaseActivity) {
        // These builder calls change the config made by initGalleryConfig, so galleryConfig must
        // already be built; here selection is single, with cropping on.
        galleryConfig.getBuilder().multiSelect(false).build();  // 设置是否多选
        galleryConfig.getBuilder().isShowCamera(true).build();  // 是否显示拍摄图片,默认false，不显示
        galleryConfig.getBuilder().crop(true).build();          // 开启裁剪功能,默认false，不开启
        galleryConfig.getBuilder().imageLoader(new GlideImageLoader()).build();    // 设置自定义图片加载器,默认GlideImageLoader
        galleryConfig.getBuilder().isOpenCamera(false).build();//支持同时拍照（无需再在拍照框中点击拍照）

        GalleryPick.getInstance().setGalleryConfig(galleryConfig).
                open(mBaseActivity);
    }


    /**
     * 相册选择照片，能选则多张图片，数量通过addAlbum指定
     *
     * @param mBaseActivity
     * @param addAlbum
     */
    private void openAlbumListMaxSIze(Activity mBaseActivity, int addAlbum) {
        // Limits multi-select to addAlbum paths; the other settings match openAlbumMulti.
        galleryConfig.getBuilder().maxSize(addAlbum).build();  //写maxSize(int size), 多选模式下的数量限制(最多9张),默认9张
        galleryConfig.getBuilder().multiSelect(true).build();  // 设置是否多选
        galleryConfig.getBuilder().isShowCamera(true).build(); // 是否显示拍摄图片,默认false，不显示
        galleryConfig.getBuilder().crop(false).build();          // 开启裁剪功能 false
        galleryConfig.getBuilder().imageLoader(new GlideImageLoader()).build();    // 设置自定义图片加载器,默认GlideImageLoader
        galleryConfig.getBuilder().isOpenCamera(false).build();//支持同时拍照（无需再在拍照框中点击拍照）

        GalleryPick.getInstance().setGalleryConfig(galleryConfig).
                open(mBaseActivity);
    }


    /**
     * 相册选择照片，能选则多张图片，默认8张
     *
     * @param mBaseActivity
     */
    private void openAlbumMulti(Activity mBaseActivity) {

        // Same settings as openAlbumListMaxSIze, but with the fixed limit maxAddAlbum, which is 8.
        galleryConfig.getBuilder().maxSize(maxAddAlbum).build();  //写maxSize(int size), 多选模式下的数量限制(最多9张),默认9张
        galleryConfig.getBuilder().multiSelect(true).build();  // 设置是否多选
        galleryConfig.getBuilder().isShowCamera(true).build(); // 是否显示拍摄图片,默认false，不显示
        galleryConfig.getBuilder().crop(false).build();          // 开启裁剪功能 false
        galleryConfig.getBuilder().imageLoader(new GlideImageLoader()).build();    // 设置自定义图片加载器,默认GlideImageLoader
        galleryConfig.getBuilder().isOpenCamera(false).build();//支持同时拍照（无需再在拍照框中点击拍照）

        GalleryPick.getInstance().setGalleryConfig(galleryConfig).
                open(mBaseActivity);
    }

    /**
     * 配置 Gallery
     */
    private void initGalleryConfig(IHandlerCallBack iHandlerCallBack) {

        // The final multiSelect and crop calls set single selection with limit maxAddAlbum and
        // cropping off with a 1:1 ratio at 500 by 500; pathList hands over imgList as the
        // already-chosen paths, and the callback receives the results.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)  // 监听接口（必填）
                .provider("com.selbeto.health")   // provider(必填)
                .pathList(imgList)                     // 记录已选的图片
                .multiSelect(false)                      // 设置是否多选
                .multiSelect(false, maxAddAlbum)           // 设置多选  设置最大的多选数量
                .maxSize(maxAddAlbum)                       // 写maxSize(int size), 多选模式下的数量限制(最多9张),默认9张
                .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，   默认裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * 配置 Gallery 不记录已选的图片
     */
    private void initGalleryConfigNoImglist(IHandlerCallBack iHandlerCallBack) {

        // Same as initGalleryConfig except that no pathList is set, so earlier picks are not shown
        // as selected.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)  // 监听接口（必填）
                .provider("com.selbeto.health")   // provider(必填)
                .multiSelect(false)                      // 设置是否多选
                .multiSelect(false, maxAddAlbum)           // 设置多选  设置最大的多选数量
                .maxSize(maxAddAlbum)                       // 写maxSize(int size), 多选模式下的数量限制(最多9张),默认9张
                .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，   默认裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }
}
