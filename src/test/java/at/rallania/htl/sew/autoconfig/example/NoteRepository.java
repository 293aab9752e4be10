/*
 * CRUD repository for Note entities keyed by their Long id.
 */
package at.rallania.htl.sew.autoconfig.example;

import org.springframework.data.repository.CrudRepository;

public interface NoteRepository extends CrudRepository<Note, Long> {
}
