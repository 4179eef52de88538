<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="voucher" value="DebitNotesEntry" /><c:set var="voucherTitle" value="Debit note" />
<%@ include file="_voucherView.jsp" %>
