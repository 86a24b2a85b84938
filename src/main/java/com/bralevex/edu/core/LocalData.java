/*
 * Base for serializable objects persisted through FileManager with the application instance;
 * update makes the same call as save(), and save(id) also passes an identifier.
 */
package com.bralevex.edu.core;

import com.lanvedex.client.kernel.QuickApplication;
import com.bralevex.edu.core.utils.FileManager;

import java.io.Serializable;

public abstract class LocalData implements Serializable {
    /**
     * Kept fixed so objects written earlier still deserialize after compatible class changes.
     */
    private static final long serialVersionUID = -820162908040522850L;

    public void save() {
        FileManager.saveData(QuickApplication.getInstance(), this);
    }

    public void save(String id) {
        FileManager.saveData(QuickApplication.getInstance(), this, id);
    }

    public void update() {
        FileManager.saveData(QuickApplication.getInstance(), this);
    }
}
