/*
 * Chains binding mappers so that one lookup covers the app's layouts and any layouts its
 * dependencies bring. The constructor fills the list once, depth-first from AppDataBinderMapper,
 * and both getDataBinder overloads walk it in that order and return the first binding found.
 */
package androidx.databinding;

import android.view.View;

import app.listeners.AppDataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's joining mapper, the class the data-binding build would generate: it holds
 * AppDataBinderMapper and every mapper that one collects, and DataBindingUtil asks them in that
 * order for a layout's binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Filled only in the constructor; a mapper listed by two others is added twice, and the first
     * copy answers.
     */
    private final List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>();

    public DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }

    private void addMapper(DataBinderMapper mapper) {
        mappers.add(mapper);
        // Each mapper is added before its own dependencies, so for the same layout id a parent's
        // answer wins over theirs.
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
