/*
 * Indexes the forms of one MultiForm by the references they carry, so callers can list references
 * and fetch the forms under one. The constructor runs process once, which fills references
 * (reference id to the set of names seen under it, plus the default id with its label), formMap
 * (form id to form) and referenceDictionary (reference name to form ids). Later lookups only read
 * these maps. getAllReferences flattens references into a list that is cached once it is
 * non-empty.
 */
package com.brivevia.uav.app.helper;

import com.brivevia.uav.app.beans.response.Form;
import com.brivevia.uav.app.beans.response.MultiForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class MultiFormProcessor {

    /**
     * The default reference stands for every form: getForms and getFormsByName return all forms
     * for any reference whose id equals DEFAULT_REF_ID, whatever its display text.
     */
    public static final String DEFAULT_REF_LABEL = "All";

    public static final String DEFAULT_REF_ID = "0";

    public static class FormReference implements Comparable<FormReference> {

        public FormReference(String id, String display) {
            this.id = id;
            this.display = display;
        }

        public final String id;
        public final String display;

        /**
         * Orders references by display text, ignoring case, so "wing" and "Wing" compare equal
         * even when their ids differ.
         */
        @Override
        public int compareTo(FormReference o) {
            return display.compareToIgnoreCase(o.display);
        }

    }

    /**
     * Reference id to the distinct names seen with it; one id can carry several names, e.g. id "5"
     * seen as both "Wing" and "Wings".
     */
    private Map<String,HashSet<String>> references = new HashMap<>();
    private Map<String, Form> formMap = new HashMap<>();
    /**
     * Keyed by reference name, not id, so forms sharing a name under different ids are pooled;
     * forms with no references are filed under DEFAULT_REF_ID.
     */
    private Map<String, List<String>> referenceDictionary = new HashMap<>();
    private MultiForm myMultiForm;

    /**
     * Filled lazily by getAllReferences and not rebuilt once non-empty.
     */
    List<FormReference> allReferences = new ArrayList<>();

    public MultiFormProcessor(MultiForm multiForm) {
        myMultiForm = multiForm;
        process();
    }

    protected void process() {
        buildReferenceList();
        buildFormData();
    }

    public List<FormReference> getAllReferences() {
        // With a null MultiForm, references stays empty, so this loop runs on every call and still
        // returns an empty list.
        if (allReferences.isEmpty()) {
            for (String key : references.keySet()) {
                HashSet<String> valueList = references.get(key);
                for (String v : valueList) {
                    // One entry per id and name pair, in HashMap order, e.g.
                    // {"0":{"All"},"5":{"Wing"}} gives ("0","All") and ("5","Wing").
                    allReferences.add(new FormReference(key, v));
                }
            }
        }
        return allReferences;
    }

    public List<Form> getForms(FormReference refName) {
        if (refName == null || isDefaultFormReference(refName)) {
            return new ArrayList<>(formMap.values());
        }
        // Lookup is by display text, so a reference ("7","Wing") also returns the forms filed when
        // ("5","Wing") was read.
        String key = refName.display;
        List<String> formIds = referenceDictionary.get(key);
        List<Form> results = new ArrayList<>();
        if (formIds != null && !formIds.isEmpty()) {
            for (String formId : formIds) {
                Form f = formMap.get(formId);
                results.add(f);
            }
        }
        return results;
    }

    /**
     * Collects references that share display text, e.g. ("5","Wing") and ("7","Wing") land in one
     * list under "Wing"; input order is kept within each list.
     */
    public Map<String, List<FormReference>> groupByDisplay(List<FormReference> refList) {
        Map<String, List<FormReference>> m = new HashMap<>();
        for (FormReference refData : refList) {
            String key = refData.display;
            if (!m.containsKey(key)) m.put(key, new ArrayList<>());
            m.get(key).add(refData);
        }
        return m;
    }

    public List<Form> getFormsByName(FormReference formReference) {
        if (formReference == null || isDefaultFormReference(formReference)) {
            return new ArrayList<>(formMap.values());
        }
        String key = formReference.display;
        List<String> formIds = referenceDictionary.get(key);
        List<Form> results = new ArrayList<>();
        if (formIds != null && !formIds.isEmpty()) {
            for (String formId : formIds) {
                Form f = formMap.get(formId);
                results.add(f);
            }
        }
        return results;
    }

    /**
     * Takes a non-null reference; both callers above check for null first.
     */
    public static boolean isDefaultFormReference(FormReference formReference) {
        return DEFAULT_REF_ID.equals(formReference.id);
    }

    public Form getForm(String formId) {
        return formMap.get(formId);
    }

    /**
     * Returns the first id, in HashMap order, whose name set holds the name, or an empty string
     * when none does.
     */
    private String getReferenceId(String refNameToFind) {
        for (String referenceId : references.keySet()) {
            if (references.get(referenceId).contains(refNameToFind)) return referenceId;
        }
        return "";
    }

    public boolean hasReferenceByName(String refNameToFind) {
        return !getReferenceId(refNameToFind).isEmpty();
    }

    public boolean hasReferenceById(String refNameToFind) {
        return references.containsKey(refNameToFind);
    }

    public List<FormReference> getMatchingReferencesByName(String refNameToFind) {
        List<FormReference> ret = new ArrayList<>();
        for (FormReference ref : getAllReferences()) {
            if (ref.display.equals(refNameToFind)) ret.add(ref);
        }
        return ret;
    }

    public List<FormReference> getMatchingReferencesById(String idToFind) {
        List<FormReference> ret = new ArrayList<>();
        for (FormReference ref : getAllReferences()) {
            if (ref.id.equals(idToFind)) ret.add(ref);
        }
        return ret;
    }

    private void buildReferenceList() {
        // Nothing is built, not even the default entry, when the MultiForm or its form array is
        // null.
        if (myMultiForm != null && myMultiForm.forms != null) {
            HashSet<String> defaultRef = new HashSet<>();
            defaultRef.add(DEFAULT_REF_LABEL);
            references.put(DEFAULT_REF_ID, defaultRef);
            for (Form f : myMultiForm.forms) {
                Form.RefData[] refs = f.getReferences();
                if (refs != null && refs.length > 0) {
                    for (Form.RefData refData : refs) {
                        addReferenceEntry(refData.id, refData.name);
                    }
                }
            }
        }
    }

    private void buildFormData() {
        if (myMultiForm != null && myMultiForm.forms != null) {
            for (Form f : myMultiForm.forms) {
                // A later form with the same id replaces the earlier one here, while its id is
                // still appended to the dictionary again.
                formMap.put(f.getId(), f);
                Form.RefData[] refs = f.getReferences();
                if (refs != null && refs.length>0) {
                    for (Form.RefData refData : refs) {
                        addReferenceDictionaryEntry(refData.name, f);
                    }
                } else {
                    // Forms with no references are filed under DEFAULT_REF_ID; getForms returns
                    // all forms for the default reference without reading this entry.
                    addReferenceDictionaryEntry(DEFAULT_REF_ID, f);
                }
            }
        }
    }

    private void addReferenceEntry(String refId, String refName) {
        if (!references.containsKey(refId)) {
            references.put(refId, new HashSet<String>());
        }

        // The set drops repeat names, so a reference seen on many forms is listed once per id.
        references.get(refId).add(refName);
    }

    private void addReferenceDictionaryEntry(String refName, Form form) {
        if (!referenceDictionary.containsKey(refName)) {
            referenceDictionary.put(refName, new ArrayList<String>());
        }

        // Lists keep duplicates: a form naming the same reference twice has its id listed twice.
        referenceDictionary.get(refName).add(form.getId());
    }
}
