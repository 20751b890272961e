/*
 * A locale change notice; the source is the resources model that changed.
 */
package com.daltevex.resources;

import java.util.EventObject;

public class ResourcesEvent extends EventObject {

    public ResourcesEvent(ResourcesModel resourcesModel) {
        super(resourcesModel);
    }
}
