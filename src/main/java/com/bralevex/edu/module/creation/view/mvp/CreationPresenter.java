/*
 * Carries out the KC requests through the APIUtil singleton and turns each network outcome into
 * calls on the held view. Each method builds a WDNetServiceCallback from the view's context and
 * returns at once. Results arrive later through onSuccess, onFailure or onClientError. Create,
 * edit and get call complateLoaded in all three callbacks. Cover upload and delete react only on
 * success.
 */
package com.bralevex.edu.module.creation.view.mvp;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.creation.model.CreationModel;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CreationPresenter implements CreationContract.Presenter {


    /**
     * This is the only view the callbacks report to, and it is fixed at construction.
     */
    protected final CreationContract.View mView;

    public CreationPresenter(CreationContract.View view) {
        mView = view;

        // Constructing the presenter is what wires the pair together, so the view must already
        // accept setPresenter at this point.
        view.setPresenter(this);
    }



    @Override
    public void start() {
    }

    @Override
    public void createKC(String title, String coverImgUrl, String description, String price, String isCharge, String video) {
        APIUtil.getUtil()
                .saveCourse(title, coverImgUrl, description, price, isCharge, video, new WDNetServiceCallback<ResponseData>(mView.getContextImpl()) {


                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        mView.complateLoaded();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        mView.complateLoaded();
                        // Success ends with doOut and the same fixed message text that editKC
                        // sends.
                        mView.doOut("发布完成");
                    }


                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                        mView.complateLoaded();
                    }
                });
    }

    @Override
    public void updateCover(File uploadFile) {
        APIUtil.getUtil().uploadCover(uploadFile, new WDNetServiceCallback<ResponseData>(mView.getContextImpl()) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                try {
                    // result.data is untyped here, so it is cast to a Map, written to JSON text by
                    // GsonHelper and parsed again into a JSONObject to read big_url. optString
                    // returns a default instead of throwing when the key is missing. A
                    // JSONException is only printed, and the view then gets no showCover call.
                    JSONObject object = new JSONObject(GsonHelper.mapToJson((Map) result.data));
                    mView.showCover(object.optString("big_url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

            }


        });
    }

    @Override
    public void delKC(String courseId) {
        APIUtil.getUtil()
                .deleteCourse(courseId, new WDNetServiceCallback<ResponseData>(mView.getContextImpl()) {
                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        // Delete reports "-1" through doOut, a value distinct from the fixed text
                        // sent after create and edit.
                        mView.doOut("-1");
                    }



                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {

                    }
                });
    }

    @Override
    public void editKC(String id, String title, String coverImgUrl, String description, String price, String isCharge, String video) {
        APIUtil.getUtil()
                .editCourse(id, title, coverImgUrl, description, price, isCharge, video, new WDNetServiceCallback<ResponseData>(mView.getContextImpl()) {

                    @Override
                    protected void onClientError(int errorCode, String errorMsg) {
                        mView.complateLoaded();
                    }

                    @Override
                    protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response, ResponseData result) {
                        mView.complateLoaded();
                        mView.doOut("发布完成");
                    }


                    @Override
                    protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
                        mView.complateLoaded();
                    }
                });
    }

    @Override
    public void getKC(String courseId) {
        // The callback is typed ResponseData<CreationModel>, so result.data reaches showKC already
        // typed, unlike the Map handling in updateCover.
        APIUtil.getUtil().getCourseInfo(courseId, new WDNetServiceCallback<ResponseData<CreationModel>>(mView.getContextImpl()) {

            @Override
            protected void onClientError(int errorCode, String errorMsg) {
                mView.complateLoaded();

            }

            @Override
            protected void onSuccess(Call<ResponseData<CreationModel>> call, Response<ResponseData<CreationModel>> response, ResponseData<CreationModel> result) {
                // The completion call runs before the data is handed over, as in the other
                // handlers.
                mView.complateLoaded();
                mView.showKC(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<CreationModel>> call, NetworkFailure t) {
                mView.complateLoaded();
            }
        });
    }
}
