/*
 * Results arrive as directory lists, item lists and single changed items; messages go to
 * showMessage, and complete ends what prepare began.
 */
package callback;

import com.draradex.localmodelibrary2.bean.item.Directory;
import com.draradex.localmodelibrary2.bean.item.Item;

import java.util.List;

/** What the realtime presenter reports to its screen. */
public interface DataCallback {
    void showMessage(String msg);

    void onDirectoryLoaded(List<Directory> directoryList);

    void onItemsLoaded(List<Item> itemList);

    void onItemChanged(Item item);

    /** A request begins: the screen's controls lock until complete. */
    void prepare();

    void complete();
}
