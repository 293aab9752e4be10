/*
 * JPA entity for a note whose author and editor Spring Data's auditing listener fills in from the
 * current user, both stored as many-to-one links to User.
 */
package at.rallania.htl.sew.autoconfig.example;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

@Entity
@EntityListeners(AuditingEntityListener.class)
public class Note {
    @Id
    @GeneratedValue
    long id;
    public String text;
    @CreatedBy
    @ManyToOne
    public User author;
    @LastModifiedBy
    @ManyToOne
    public User editor;
}
