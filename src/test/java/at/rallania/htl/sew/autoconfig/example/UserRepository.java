/*
 * CRUD repository for User entities with a lookup by login name.
 */
package at.rallania.htl.sew.autoconfig.example;

import java.util.Optional;

import org.springframework.data.repository.CrudRepository;

public interface UserRepository extends CrudRepository<User, Long> {
    /**
     * Spring Data derives the query from the method name and returns an empty Optional when no
     * user has that name.
     */
    Optional<User> findByName(String name);
}
