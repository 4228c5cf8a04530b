package app.listeners;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landevo.loonar.R;
import com.landevo.loonar.activities.SecondActivity;

import app.data.NoteAdapter;

import java.util.List;

public final class NotesObserver implements c.o.p {
    public final SecondActivity activity;
    public final NoteAdapter viewModel;

    public NotesObserver(SecondActivity activity, NoteAdapter viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object obj) {
        SecondActivity activity = this.activity;
        c.s.c.w adapter = this.viewModel;
        // The observed value is cast to List without a check; any other type throws
        // ClassCastException here.
        List list = (List) obj;
        ((FloatingActionButton) activity.findViewById(R.id.button_add_note)).setOnClickListener(new OpenNoteDetailClickListener(activity));
        adapter.g(list);
    }
}
