/*
 * Builds the plant network calls and reuses DeviceServiceImpl's token and call helpers. Every
 * method here therefore runs on the io scheduler, delivers on the main thread and can show a
 * loading dialog. One POST removes devices from a plant. Three GETs page through the users,
 * businesses and members related to it. Each method returns a cold Observable that sends nothing
 * until subscribed, and subscribing twice sends the request twice.
 */
package com.draradex.solarmanpro.okhttp.serviceImpl;

import androidx.fragment.app.FragmentActivity;

import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantCRelationsRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationBusinessesRetBean;
import com.draradex.solarmanpro.okhttp.retBean.PlantRelationMembersRetBean;
import com.renneto.okhttp.ServiceFactory;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The business cloud's plant calls: removing devices from a plant, and the users, businesses and
 * members related to it, a page at a time.
 */
public class PlantServiceImpl {

    /**
     * plantId fills the {plantId} path segment in every method and must not be null, since
     * Retrofit rejects a null path value.
     */
    interface PlantService {
        /**
         * The body is the id list itself, not wrapped in a request bean.
         */
        @POST("station-s/station/{plantId}/device/delete")
        Observable<BaseRetBean> deletePlantDevice(@Header("authorization") String token, @Path("plantId") String plantId, @Body List<Long> deviceIds);

        /**
         * page, size and language go out as query parameters exactly as given. Nothing here checks
         * that page or size are positive. A null language is left out of the URL, since Retrofit
         * skips null query values.
         */
        @GET("station-s/station/{plantId}/relation/user")
        Observable<PlantCRelationsRetBean> getPlantRelationUserList(@Header("authorization") String token, @Path("plantId") String plantId,
                                                                    @Query("page") int page, @Query("size") int size, @Query("language") String language);

        @GET("station-s/station/{plantId}/relation/business")
        Observable<PlantRelationBusinessesRetBean> getPlantRelationBusinessList(@Header("authorization") String token, @Path("plantId") String plantId,
                                                                                @Query("page") int page, @Query("size") int size, @Query("language") String language);

        /**
         * The reply nests each member three deep; see PlantRelationMembersRetBean.
         */
        @GET("station-s/station/{plantId}/relation/member")
        Observable<PlantRelationMembersRetBean> getPlantRelationMemberList(@Header("authorization") String token, @Path("plantId") String plantId,
                                                                           @Query("page") int page, @Query("size") int size, @Query("language") String language);
    }

    /**
     * Only the ids given are sent; an empty list still goes out as a request.
     */
    public static Observable<BaseRetBean> deletePlantDevice(FragmentActivity activity, String plantId, List<Long> deviceIds, boolean showLoading) {
        return DeviceServiceImpl.call(activity, service().deletePlantDevice(DeviceServiceImpl.token(activity), plantId, deviceIds), showLoading);
    }

    /**
     * To get the next page, call again with page advanced by one and the same size, e.g. page 2
     * then page 3 at size 20. The starting page number is the server's and is not fixed here.
     */
    public static Observable<PlantCRelationsRetBean> getPlantRelationUserList(FragmentActivity activity, String plantId, int page, int size, String language, boolean showLoading) {
        return DeviceServiceImpl.call(activity, service().getPlantRelationUserList(DeviceServiceImpl.token(activity), plantId, page, size, language), showLoading);
    }

    public static Observable<PlantRelationBusinessesRetBean> getPlantRelationBusinessList(FragmentActivity activity, String plantId, int page, int size, String language, boolean showLoading) {
        return DeviceServiceImpl.call(activity, service().getPlantRelationBusinessList(DeviceServiceImpl.token(activity), plantId, page, size, language), showLoading);
    }

    public static Observable<PlantRelationMembersRetBean> getPlantRelationMemberList(FragmentActivity activity, String plantId, int page, int size, String language, boolean showLoading) {
        return DeviceServiceImpl.call(activity, service().getPlantRelationMemberList(DeviceServiceImpl.token(activity), plantId, page, size, language), showLoading);
    }

    /**
     * A new interface instance comes from ServiceFactory on each call; nothing is cached in this
     * class.
     */
    private static PlantService service() {
        return ServiceFactory.create(PlantService.class);
    }
}
