/*
 * Base fragment that calls loadData each time setUserVisibleHint reports it visible to the user
 * and records the current visibility in isVisible. Subclasses implement loadData and may override
 * onInVisible.
 */
package com.taldevik.view;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {
        protected boolean isVisible;
        /**
         * 在这里实现Fragment数据的缓加载.
         */
        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // loadData runs on every true hint, not only the first, so returning to a page loads
            // again.
            if(isVisibleToUser) {
                isVisible = true;
                onVisible();
            } else {
                isVisible = false;
                onInVisible();
            }
        }

        protected void onVisible(){
            loadData();
        }

        protected abstract void loadData();

        protected void onInVisible(){
        }


        protected boolean isPrepared = false;
    }
