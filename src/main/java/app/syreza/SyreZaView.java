/*
 * Receives record pages: refreshRecords for the first page and appendRecords for each later page.
 */
package app.syreza;

import com.zx.core.code.entity.FlushRecord;

import app.base.net.FailureCallback;

import java.util.List;

public interface SyreZaView extends FailureCallback {


    void appendRecords(List<FlushRecord> data);

    void refreshRecords(List<FlushRecord> data);
}
