/*
 * Binds a Department to a one-TextView row, showing its name or, when the name is missing, a hint
 * string from resources. setDepartment stores the object and sets bit 0, and executeBindings then
 * chooses the text and applies it. The department is never registered for change notifications, so
 * later edits to it reach the view only through another setDepartment or invalidateAll.
 */
package com.ralvadex.dm.lib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melvitec.sdk.model.Department;
import com.ralvadex.dm.lib.BindingVariables;
import com.ralvadex.dm.lib.StringRes;

public class ItemDepartmentBindingImpl extends ItemDepartmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed, because the root TextView is the only bound view and it fills slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The department arrives under the viewModel variable id, and any other id is rejected
        // with false.
        if (BindingVariables.viewModel == variableId) {
            setDepartment((Department) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike the observable view models, the department gets no updateRegistration call; it is
     * only read during each pass.
     */
    public void setDepartment(Department Department) {
        this.mDepartment = Department;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String departmentNameAndroidStringDepartmentHintNameNull = null;
        String departmentNamePlaceholderNullString = null;
        Department department = this.mDepartment;
        java.lang.String departmentName = null;
        boolean departmentNamePlaceholderNull = false;

        // 0x3 covers bit 0 (department set) and bit 1 (full rebind). Example: a null department or
        // a null getName() gives the hint text from nameText's resources, while a non-null name,
        // even an empty one, is shown as is.
        if ((dirtyFlags & 0x3L) != 0) {


            if(department != null) {
                // read department.name
                departmentName = department.getName();
            }
            // read department.name == null
            departmentNamePlaceholderNull = (departmentName) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(departmentNamePlaceholderNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read department.name == null ? @string/department_hint_name : null
                departmentNamePlaceholderNullString = ((departmentNamePlaceholderNull) ? (nameText.getResources().getString(StringRes.department_hint_name)) : (null));


                // read department.name == null ? @string/department_hint_name : department.name
                departmentNameAndroidStringDepartmentHintNameNull = ((departmentNamePlaceholderNull) ? (departmentNamePlaceholderNullString) : (departmentName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The chosen text is written only when bit 0 or bit 1 was set, so it stays unchanged
            // on a pass with neither bit set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, departmentNameAndroidStringDepartmentHintNameNull);
        }
    }
    // dirty flag; bit 0: department, bit 1: full rebind
    private long mDirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 falls inside the 0x3 mask, so a full rebind recomputes the text even if
                // the department is unchanged.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is nothing to dispatch and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    public ItemDepartmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDepartmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is registered. Slot 0, the root, becomes nameText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.nameText.setTag(null);
        setRootTag(root);
        // Forces the first pass, so the hint appears even before any department is set.
        invalidateAll();
    }
}
