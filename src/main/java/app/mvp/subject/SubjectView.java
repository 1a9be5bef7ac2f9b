/*
 * View that receives a subject list as its success result through ResultCallback.
 */
package app.mvp.subject;

import com.zx.core.code.entity.Subject;

import app.base.net.ResultCallback;

import java.util.List;

public interface SubjectView extends ResultCallback<List<Subject>> {
}
