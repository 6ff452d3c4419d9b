// Stand-in for Firebase's instance-id component; the messaging stand-in has none.
package iid;

import tasks.Task;

public interface FirebaseInstanceIdInternal {
    Task<String> b();
}
