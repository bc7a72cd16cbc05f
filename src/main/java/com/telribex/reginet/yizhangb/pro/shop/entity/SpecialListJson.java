/*
 * Models a response of special blocks and lets each block render itself as a list row. The outer
 * class holds a status code, a message and the block list. DataBean implements IMultiItem, so a
 * multi-item adapter can get its layout and call convert. convert loads the pictures through Glide
 * and attaches click handlers that start ShopDetailActivity with a goods id, using the Context
 * supplied through setContext. Slots beyond the goods list are cleared, so a reused row shows no
 * picture or click from an earlier block.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class SpecialListJson {

        /**
         * Status code as delivered; not interpreted here.
         */
        private int code;
        private String message;
        /**
         * Blocks in the order received; null unless set.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One special block: a large picture plus up to four goods thumbnails. Each picture opens
         * ShopDetailActivity for its goods.
         */
        public static class DataBean implements IMultiItem{

            private String id;
            /**
             * URL of the large picture. A tap on that picture opens the first goods of goods_list,
             * not goods_id.
             */
            private String image_url;
            /**
             * Stored and returned only; convert does not use it to open the detail screen.
             */
            private String goods_id;
            /**
             * Title and type are stored and returned only; convert shows neither.
             */
            private String title;
            private String type;
            private List<GoodsListBean> goods_list;
            /**
             * Must be set through setContext before any picture is tapped, because every click
             * handler builds its Intent and calls startActivity through this field. It is not used
             * for loading images.
             */
            private Context context;

            public Context getContext() {

                return context;
            }

            public void setContext(Context context) {
                this.context = context;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Every block returns the special-list layout, whose five picture views convert looks
             * up.
             */
            @Override
            public int getLayoutRes() {
                return R.layout.item_shop_special_list;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }


            /**
             * goods_list must be non-null here, since its size is read without a check while the
             * slots are filled.
             */
            @Override
            public void convert(BaseViewHolder holder) {
                ImageView ivBig=(ImageView)holder.find(R.id.tv_item_special_pic_big);
                ImageView ivPic1=(ImageView)holder.find(R.id.tv_item_special_pic_1);
                ImageView ivPic2=(ImageView)holder.find(R.id.tv_item_special_pic_2);
                ImageView ivPic3=(ImageView)holder.find(R.id.tv_item_special_pic_3);
                ImageView ivPic4=(ImageView)holder.find(R.id.tv_item_special_pic_4);

                // Loaded regardless of goods_list size, so a block with no goods still shows its
                // large picture.
                Glide.with(MyApp.getInstance()).load(image_url).into(ivBig);

                // the big picture opens the first goods of the list
                ivBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked at tap time, so an empty goods list leaves the big picture
                        // without effect rather than failing on get(0).
                        if (goods_list.size()>=1){
                            Intent intent=new Intent(context, ShopDetailActivity.class);
                            // The goods id is passed as a String extra under the key "id".
                            intent.putExtra("id",goods_list.get(0).getId());
                            context.startActivity(intent);
                        }
                    }
                });

                // Slots are filled only up to the list size. With 2 goods, slots 1 and 2 get an
                // image and click; slots 3 and 4 are cleared. Goods after the
                // fourth are never shown.
                if (goods_list.size()>=1){

                    Glide.with(MyApp.getInstance()).load(goods_list.get(0).getImage_url()).into(ivPic1);

                    ivPic1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each thumbnail handler reads goods_list when tapped, so it uses
                            // whatever the list holds at that index then.
                            Intent intent=new Intent(context, ShopDetailActivity.class);
                            intent.putExtra("id",goods_list.get(0).getId());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // The String cast picks one load overload, since a bare null would match
                    // several. Loading null clears the slot. Removing the listener stops a reused
                    // row from opening goods left over from the block it showed before.
                    Glide.with(MyApp.getInstance()).load((String) null).into(ivPic1);
                    ivPic1.setOnClickListener(null);
                }

                // Second slot, same pattern with index 1; with only one goods entry it is cleared.
                if (goods_list.size()>=2){

                    Glide.with(MyApp.getInstance()).load(goods_list.get(1).getImage_url()).into(ivPic2);

                    ivPic2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(context, ShopDetailActivity.class);
                            intent.putExtra("id",goods_list.get(1).getId());
                            context.startActivity(intent);
                        }
                    });

                } else {
                    Glide.with(MyApp.getInstance()).load((String) null).into(ivPic2);
                    ivPic2.setOnClickListener(null);
                }

                if (goods_list.size()>=3){

                    Glide.with(MyApp.getInstance()).load(goods_list.get(2).getImage_url()).into(ivPic3);

                    ivPic3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(context, ShopDetailActivity.class);
                            intent.putExtra("id",goods_list.get(2).getId());
                            context.startActivity(intent);
                        }
                    });

                } else {
                    Glide.with(MyApp.getInstance()).load((String) null).into(ivPic3);
                    ivPic3.setOnClickListener(null);
                }

                // Fourth slot, filled only when the list has at least four entries.
                if (goods_list.size()>=4){

                    Glide.with(MyApp.getInstance()).load(goods_list.get(3).getImage_url()).into(ivPic4);

                    ivPic4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent=new Intent(context, ShopDetailActivity.class);
                            intent.putExtra("id",goods_list.get(3).getId());
                            context.startActivity(intent);
                        }
                    });

                } else {
                    Glide.with(MyApp.getInstance()).load((String) null).into(ivPic4);
                    ivPic4.setOnClickListener(null);
                }


            }

            /**
             * Minimal goods reference used by the thumbnails: id goes into the detail Intent and
             * image_url into the slot picture.
             */
            public static class GoodsListBean {

                private String id;
                private String image_url;

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
