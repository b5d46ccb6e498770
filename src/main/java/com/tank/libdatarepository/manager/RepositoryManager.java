package com.tank.libdatarepository.manager;

import com.jalvivan.lib_net.HttpManager;
import com.tank.libdatarepository.api.ApiService;
import com.tank.libdatarepository.repository.HomeRepository;
import com.tank.libdatarepository.repository.UserRepository;

/**
 * The repositories over the server. Each call returns its stream on the io thread with results
 * on the main thread, bound to the LifecycleOwner it is given.
 */
public class RepositoryManager {
    private static RepositoryManager sInstance;
    private final UserRepository mUserRepository;
    private final HomeRepository mHomeRepository;

    private RepositoryManager() {
        ApiService api = HttpManager.create(ApiService.class);
        mUserRepository = new UserRepository(api);
        mHomeRepository = new HomeRepository(api);
    }

    public static synchronized RepositoryManager getInstance() {
        if (sInstance == null) {
            sInstance = new RepositoryManager();
        }
        return sInstance;
    }

    public UserRepository getUserRepository() {
        return mUserRepository;
    }

    public HomeRepository getHomeRepository() {
        return mHomeRepository;
    }
}
